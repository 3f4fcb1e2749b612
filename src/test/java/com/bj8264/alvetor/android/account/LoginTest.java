package com.bj8264.alvetor.android.account;

import android.content.Intent;
import android.widget.EditText;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.LoginPhoneActivity;
import com.bj8264.alvetor.android.activities.RecommendUserActivity;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: log in with phone and password. */
public class LoginTest extends AccountTestBase {

    private LoginPhoneActivity login(String phone, String password) {
        LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edit_login_phone_number)).setText(phone);
        ((EditText) a.findViewById(R.id.edit_login_phone_password)).setText(password);
        a.findViewById(R.id.layout_login_phone).performClick();
        return a;
    }

    @Test
    public void rightPasswordStoresTheUserAndGoesOn() throws Exception {
        long id = StandInServer.addUser("13800000001", "secret1", "老王");
        final LoginPhoneActivity a = login("13800000001", "secret1");
        waitFor(() -> a.isFinishing());
        started(a, RecommendUserActivity.class);
        assertEquals(id, Utils.getCurrentUser(a).getUserId());
        assertEquals("老王", Utils.getCurrentUser(a).getName());
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        StandInServer.addUser("13800000001", "secret1", "老王");
        final LoginPhoneActivity a = login("13800000001", "secret2");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
