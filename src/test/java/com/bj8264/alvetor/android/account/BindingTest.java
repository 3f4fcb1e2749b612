package com.bj8264.alvetor.android.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.BindingActivity;
import com.bj8264.alvetor.android.activities.LoginHwzlwActivity;
import com.bj8264.alvetor.android.activities.RegisterPhoneActivity;
import com.bj8264.alvetor.android.activities.RegisterVerifyActivity;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.wxapi.WXEntryActivity;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: bind and unbind QQ, Weibo, WeChat, a phone and an 8264 account. */
public class BindingTest extends AccountTestBase {

    private User me;

    @Before
    public void logIn() throws Exception {
        me = loginAs("13500000001", "secret1", "老周");
    }

    private int serverFlag(String flag) throws Exception {
        return new JSONObject(get(Url.getUrlFindUserByUserId(context, me.getUserId()))).getJSONObject("User").optInt(flag);
    }

    private static String status(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void bindAndUnbindQq() throws Exception {
        final BindingActivity a = Robolectric.buildActivity(BindingActivity.class).setup().get();
        click(a, R.id.relative_binding_qq);
        waitFor(() -> a.getString(R.string.alread_bind).equals(status(a, R.id.text_binding_qq_status)));
        assertEquals(1, serverFlag("isBindQQ"));

        click(a, R.id.relative_binding_qq);
        confirm();
        waitFor(() -> a.getString(R.string.bind).equals(status(a, R.id.text_binding_qq_status)));
        assertEquals(0, serverFlag("isBindQQ"));
    }

    @Test
    public void bindWeibo() throws Exception {
        final BindingActivity a = Robolectric.buildActivity(BindingActivity.class).setup().get();
        click(a, R.id.relative_binding_weibo);
        waitFor(() -> a.getString(R.string.alread_bind).equals(status(a, R.id.text_binding_weibo_status)));
        assertEquals(1, serverFlag("isBindWeibo"));
    }

    @Test
    public void bindAndUnbindWeChat() throws Exception {
        installWeChat();
        ActivityController<BindingActivity> c = Robolectric.buildActivity(BindingActivity.class).setup();
        final BindingActivity a = c.get();
        click(a, R.id.relative_binding_weixin);
        final WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, started(a, WXEntryActivity.class)).setup().get();
        waitFor(() -> wx.isFinishing());
        c.pause().resume();
        assertEquals(a.getString(R.string.alread_bind), status(a, R.id.text_binding_weixin_status));
        assertEquals(1, serverFlag("isBindWeiXin"));

        click(a, R.id.relative_binding_weixin);
        confirm();
        waitFor(() -> a.getString(R.string.bind).equals(status(a, R.id.text_binding_weixin_status)));
        assertEquals(0, serverFlag("isBindWeiXin"));
    }

    @Test
    public void theOnlyPhoneCannotBeUnbound() throws Exception {
        BindingActivity a = Robolectric.buildActivity(BindingActivity.class).setup().get();
        click(a, R.id.relative_binding_mobile);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(RecommendUserTest.findText(d.getWindow().getDecorView(), a.getString(R.string.not_unbind)) != null);
    }

    @Test
    public void bindAPhone() throws Exception {
        SPUtils.setUserIsBindPhone(context, 0);
        BindingActivity a = Robolectric.buildActivity(BindingActivity.class).setup().get();
        click(a, R.id.relative_binding_mobile);
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RegisterPhoneActivity.ACTION_BIND, intent.getIntExtra("action", 0));

        final RegisterPhoneActivity phone = Robolectric.buildActivity(RegisterPhoneActivity.class, intent).setup().get();
        type(phone, R.id.edit_register_phone_number, "13500000002");
        type(phone, R.id.edittext_password, "secret1");
        click(phone, R.id.text_register_phone_next);
        waitFor(() -> shadowOf(phone).peekNextStartedActivityForResult() != null);
        Intent verifyIntent = shadowOf(phone).getNextStartedActivityForResult().intent;
        final RegisterVerifyActivity verify = Robolectric.buildActivity(RegisterVerifyActivity.class, verifyIntent).setup().get();
        type(verify, R.id.edit_register_enter_verify_code, StandInServer.verificationCode("13500000002"));
        click(verify, R.id.text_register_next);
        waitFor(() -> verify.isFinishing());

        shadowOf(phone).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertTrue(phone.isFinishing());
        shadowOf(a).receiveResult(intent, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        assertEquals(a.getString(R.string.alread_bind), status(a, R.id.text_binding_mobile_status));
        assertTrue(get(Url.getUrlLoginEncrypt(context, "secret1", 3, "13500000002")).contains("\"userId\":" + me.getUserId()));
    }

    @Test
    public void createUnbindAndBindAn8264Account() throws Exception {
        BindingActivity a = Robolectric.buildActivity(BindingActivity.class).setup().get();
        click(a, R.id.relative_binding_hwzlw);
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        final LoginHwzlwActivity create = Robolectric.buildActivity(LoginHwzlwActivity.class, intent).setup().get();
        type(create, R.id.edit_login_hwzlw_user, "zhou82");
        type(create, R.id.edit_login_hwzlw_email, "zhou@8264.com");
        type(create, R.id.edit_login_hwzlw_password, "secret8");
        click(create, R.id.text_login_hwzlw_action);
        waitFor(() -> create.isFinishing());
        assertEquals(1, serverFlag("isBind8264"));

        // back on the bindings screen: the row shows the account bound; tapping it unbinds
        a = Robolectric.buildActivity(BindingActivity.class).setup().get();
        final BindingActivity b = a;
        click(b, R.id.relative_binding_hwzlw);
        waitFor(() -> b.getString(R.string.bind).equals(status(b, R.id.text_binding_hwzlw_status)));
        assertEquals(0, serverFlag("isBind8264"));

        // bind the same account again (the right action swaps create for bind)
        final LoginHwzlwActivity bind = Robolectric.buildActivity(LoginHwzlwActivity.class,
                new Intent().putExtra("action", 2)).setup().get();
        type(bind, R.id.edit_login_hwzlw_user, "zhou82");
        type(bind, R.id.edit_login_hwzlw_password, "secret8");
        click(bind, R.id.text_login_hwzlw_action);
        waitFor(() -> bind.isFinishing());
        assertEquals(1, serverFlag("isBind8264"));
    }
}
