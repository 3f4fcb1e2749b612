package com.bj8264.alvetor.android.account;

import android.content.Intent;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.RegisterPhoneActivity;
import com.bj8264.alvetor.android.activities.RegisterVerifyActivity;
import com.bj8264.alvetor.android.activities.SelfIntroductionActivity;
import com.bj8264.alvetor.android.activities.WelcomeActivity;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.stub.server.StandInServer;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj8264.alvetor.android.activities.AgreementActivity;

import com.bj8264.alvetor.android.popupwindow.PicVerificationCodePopupWindow;
import com.jungly.gridpasswordview.GridPasswordView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: register with a phone, from the welcome screen to the profile screen. */
public class RegisterTest extends AccountTestBase {

    private static final String PHONE = "13900000001";

    /** Fills in the register page and gets the first SMS code; answers the verify page's intent. */
    private Intent sendFirstCode() throws Exception {
        final RegisterPhoneActivity phone = Robolectric.buildActivity(RegisterPhoneActivity.class,
                new Intent().putExtra("action", RegisterPhoneActivity.ACTION_REGISTER)).setup().get();
        type(phone, R.id.edit_register_phone_number, PHONE);
        type(phone, R.id.edittext_password, "secret1");
        click(phone, R.id.text_register_phone_next);
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        return started(phone, RegisterVerifyActivity.class);
    }

    @Test
    public void anotherCodeNeedsThePictureCode() throws Exception {
        Intent intent = sendFirstCode();
        final String first = StandInServer.verificationCode(PHONE);
        final RegisterVerifyActivity verify = Robolectric.buildActivity(RegisterVerifyActivity.class, intent).setup().get();
        // The test reads the picture itself (as the user would), so the popup's loader must not
        // fetch a newer one meanwhile.
        ImageLoader.getInstance().denyNetworkDownloads(true);
        try {
            click(verify, R.id.text_register_send_verify_again);
            waitFor(() -> shadowOf(verify.getApplication()).getLatestPopupWindow() != null);
            final PopupWindow popup = shadowOf(verify.getApplication()).getLatestPopupWindow();
            assertTrue(popup instanceof PicVerificationCodePopupWindow && popup.isShowing());
            get(com.bj8264.alvetor.android.network.common.Url.getUrlSendPicVerifycationCode(verify, PHONE));
            ((GridPasswordView) popup.getContentView().findViewById(R.id.gridpasswordview))
                    .setPassword(StandInServer.pictureCode(PHONE));
            waitFor(() -> !popup.isShowing());
        } finally {
            ImageLoader.getInstance().denyNetworkDownloads(false);
        }
        assertNotEquals(first, StandInServer.verificationCode(PHONE));
    }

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
        click(phone, R.id.text_register_agreement_read);
        AgreementActivity terms = Robolectric.buildActivity(AgreementActivity.class, started(phone, AgreementActivity.class))
                .setup().get();
        assertTrue(((TextView) terms.findViewById(R.id.tvw_agreement)).getText().length() > 0);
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
