package com.bj8264.alvetor.android.account;

import com.android.volley.RequestQueue;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.EditPasswordActivity;
import com.bj8264.alvetor.android.activities.ResetPasswordActivity;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 4 and 5: reset a forgotten password by SMS; change the password. */
public class PasswordTest extends AccountTestBase {

    private static final String PHONE = "13600000001";

    private boolean logsIn(String password) throws Exception {
        return get(Url.getUrlLoginEncrypt(context, password, 3, PHONE)).contains("\"sToken\"");
    }

    @Test
    public void resetAForgottenPasswordBySms() throws Exception {
        StandInServer.addUser(PHONE, "secret1", "老赵");
        final ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(a, R.id.edittext_enter_phone_num, PHONE);
        click(a, R.id.textview_send_code);
        waitFor(() -> StandInServer.verificationCode(PHONE) != null);
        type(a, R.id.edittext_enter_code, StandInServer.verificationCode(PHONE));
        type(a, R.id.edittext_password, "secret2");
        assertTrue(a.findViewById(R.id.textview_reset).isEnabled());
        click(a, R.id.textview_reset);
        waitFor(() -> a.isFinishing());
        assertTrue(logsIn("secret2"));
        assertFalse(logsIn("secret1"));
    }

    @Test
    public void changeThePassword() throws Exception {
        loginAs(PHONE, "secret1", "老赵");
        final EditPasswordActivity a = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        type(a, R.id.edit_edit_password_old, "secret1");
        type(a, R.id.edit_edit_password_new, "secret2");
        click(a, R.id.text_edit_password_confirm);
        waitFor(() -> a.isFinishing());
        assertTrue(logsIn("secret2"));
    }

    @Test
    public void theChangedPasswordsAreNotInTheUrl() throws Exception {
        loginAs(PHONE, "secret1", "老赵");
        final List<String> urls = new CopyOnWriteArrayList<String>();
        RequestQueue.RequestFinishedListener<Object> record = request -> urls.add(request.getUrl());
        VolleyNet.getInstance(context).getRequestQueue().addRequestFinishedListener(record);
        final EditPasswordActivity a = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        type(a, R.id.edit_edit_password_old, "secret1");
        type(a, R.id.edit_edit_password_new, "secret2");
        click(a, R.id.text_edit_password_confirm);
        waitFor(() -> a.isFinishing());
        VolleyNet.getInstance(context).getRequestQueue().removeRequestFinishedListener(record);
        assertTrue(logsIn("secret2"));
        assertTrue(urls.toString().contains("updatePasswordEncrypt"));
        assertFalse(urls.toString().contains("Password="));
    }

    @Test
    public void aPastedNewPasswordLosesOnlyItsChineseCharacters() throws Exception {
        loginAs(PHONE, "secret1", "老赵");
        EditPasswordActivity a = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        type(a, R.id.edit_edit_password_new, "密码secret2");
        assertEquals("secret2", ((android.widget.TextView) a.findViewById(R.id.edit_edit_password_new)).getText().toString());
    }

    @Test
    public void aWrongOldPasswordShowsTheServersError() throws Exception {
        loginAs(PHONE, "secret1", "老赵");
        final EditPasswordActivity a = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        type(a, R.id.edit_edit_password_old, "secret9");
        type(a, R.id.edit_edit_password_new, "secret2");
        click(a, R.id.text_edit_password_confirm);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(logsIn("secret1"));
    }

    @Test
    public void theNewPasswordMustDifferFromTheOld() throws Exception {
        loginAs(PHONE, "secret1", "老赵");
        EditPasswordActivity a = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        type(a, R.id.edit_edit_password_old, "secret1");
        type(a, R.id.edit_edit_password_new, "secret1");
        click(a, R.id.text_edit_password_confirm);
        assertEquals(a.getString(R.string.password_new_same_as_old), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
