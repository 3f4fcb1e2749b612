package com.bj8264.alvetor.android.account;

import android.content.Intent;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.RegisterPhoneActivity;
import com.bj8264.alvetor.android.activities.RegisterVerifyActivity;
import com.bj8264.alvetor.android.activities.SelfIntroductionActivity;
import com.bj8264.alvetor.android.activities.WelcomeActivity;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: register with a phone, from the welcome screen to the profile screen. */
public class RegisterTest extends AccountTestBase {

    private static final String PHONE = "13900000001";

    @Test
    public void registerWithPhone() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.text_register);
        Intent intent = started(welcome, RegisterPhoneActivity.class);
        assertEquals(RegisterPhoneActivity.ACTION_REGISTER, intent.getIntExtra("action", 0));

        final RegisterPhoneActivity phone = Robolectric.buildActivity(RegisterPhoneActivity.class, intent).setup().get();
        type(phone, R.id.edit_register_phone_number, PHONE);
        type(phone, R.id.edittext_password, "secret1");
        assertTrue(phone.findViewById(R.id.text_register_phone_next).isEnabled());
        click(phone, R.id.text_register_phone_next);
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        intent = started(phone, RegisterVerifyActivity.class);

        final RegisterVerifyActivity verify = Robolectric.buildActivity(RegisterVerifyActivity.class, intent).setup().get();
        type(verify, R.id.edit_register_enter_verify_code, StandInServer.verificationCode(PHONE));
        click(verify, R.id.text_register_next);
        waitFor(() -> verify.isFinishing());
        started(verify, SelfIntroductionActivity.class);
        assertTrue(Utils.isUserLogin(verify));
        // the new account logs in with its password
        assertTrue(get(com.bj8264.alvetor.android.network.user.Url.getUrlLoginEncrypt(context, "secret1", 3, PHONE))
                .contains("\"sToken\""));
    }
}
