package com.bj8264.alvetor.android.account;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.BindPhoneDialogActivity;
import com.bj8264.alvetor.android.activities.ResetBindPhoneActivity;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 6, the phone dialogs: bind a phone by SMS (the legal-notice dialog), move to a new phone. */
public class BindPhoneScreensTest extends AccountTestBase {

    private static final String NEW_PHONE = "13300000002";

    /** The login answer for the new phone names this user. */
    private boolean newPhoneLogsInAs(User me, String password) throws Exception {
        return get(Url.getUrlLoginEncrypt(context, password, 3, NEW_PHONE)).contains("\"userId\":" + me.getUserId() + ",");
    }

    @Test
    public void bindAPhoneInTheDialog() throws Exception {
        User me = loginAs("13300000001", "secret1", "老孙");
        final BindPhoneDialogActivity a = Robolectric.buildActivity(BindPhoneDialogActivity.class).setup().get();
        type(a, R.id.edit_phone_number, NEW_PHONE);
        type(a, R.id.edit_password, "secret3");
        click(a, R.id.textview_send_code);
        waitFor(() -> StandInServer.verificationCode(NEW_PHONE) != null);
        type(a, R.id.edit_verification, StandInServer.verificationCode(NEW_PHONE));
        click(a, R.id.btn_ok);
        waitFor(() -> newPhoneLogsInAs(me, "secret3"));
        waitFor(() -> a.isFinishing());
    }

    @Test
    public void aMistypedCodeKeepsTheDialogOpenAndAPasswordWithSymbolsIsBoundAsTyped() throws Exception {
        User me = loginAs("13300000001", "secret1", "老孙");
        final BindPhoneDialogActivity a = Robolectric.buildActivity(BindPhoneDialogActivity.class).setup().get();
        type(a, R.id.edit_phone_number, NEW_PHONE);
        type(a, R.id.edit_password, "c++&go");
        click(a, R.id.textview_send_code);
        waitFor(() -> StandInServer.verificationCode(NEW_PHONE) != null);
        String code = StandInServer.verificationCode(NEW_PHONE);
        type(a, R.id.edit_verification, code + "1");
        click(a, R.id.btn_ok);
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(a.isFinishing());
        type(a, R.id.edit_verification, code);
        click(a, R.id.btn_ok);
        waitFor(() -> a.isFinishing());
        assertTrue(newPhoneLogsInAs(me, "c++&go"));
    }

    @Test
    public void moveTheAccountToANewPhone() throws Exception {
        User me = loginAs("13300000001", "secret1", "老孙");
        final ResetBindPhoneActivity a = Robolectric.buildActivity(ResetBindPhoneActivity.class).setup().get();
        type(a, R.id.edittext_enter_phone_num, NEW_PHONE);
        click(a, R.id.textview_send_code);
        waitFor(() -> StandInServer.verificationCode(NEW_PHONE) != null);
        type(a, R.id.edittext_enter_code, StandInServer.verificationCode(NEW_PHONE));
        click(a, R.id.textview_reset);
        waitFor(() -> a.isFinishing());
        assertTrue(newPhoneLogsInAs(me, "secret1"));
    }
}
