package com.bj8264.alvetor.android.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.BindNewPhoneActivity;
import com.bj8264.alvetor.android.activities.BindPhoneActivity;
import com.bj8264.alvetor.android.activities.LoginActivity;
import com.bj8264.alvetor.android.activities.LoginPhoneActivity;
import com.bj8264.alvetor.android.activities.RecommendUserActivity;
import com.bj8264.alvetor.android.activities.SelfIntroductionActivity;
import com.bj8264.alvetor.android.activities.WelcomeActivity;
import com.bj8264.alvetor.android.models.entity.ThirdLoginReturn;
import com.bj8264.alvetor.android.network.user.Url;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.wxapi.WXEntryActivity;
import com.bj8264.alvetor.stub.server.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: log in with QQ, Weibo or WeChat; a new account is tied to a phone. */
public class ThirdLoginTest extends AccountTestBase {

    private static final String QQ_TOKEN = "token-qq-1";
    private static final String QQ_OPENID = "openid-qq-1";

    /** The intent WelcomeActivity hands BindPhoneActivity after a new QQ account's ThirdLogin. */
    private static Intent bindPhoneIntent() {
        ThirdLoginReturn r = new ThirdLoginReturn();
        r.setName("QQ用户");
        return new Intent().putExtra("loginType", 2).putExtra("thirdToken", QQ_TOKEN).putExtra("openId", QQ_OPENID)
                .putExtra("thirdLoginReturn", r);
    }

    /** Whether the QQ account now logs in as an existing user. */
    private boolean qqIsKnown() throws Exception {
        return new JSONObject(get(Url.getUrlThirdLogin(context, QQ_TOKEN, 2, QQ_OPENID, null))).optInt("isNewUser") == 0;
    }

    @Test
    public void newQqAccountGoesToBindPhone() throws Exception {
        final WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(a, R.id.login_btn_qq);
        waitFor(() -> a.isFinishing());
        Intent next = started(a, BindPhoneActivity.class);
        assertEquals(2, next.getIntExtra("loginType", -1));
        assertEquals(QQ_OPENID, next.getStringExtra("openId"));
        assertEquals("QQ用户" + QQ_OPENID.substring(QQ_OPENID.length() - 4),
                ((ThirdLoginReturn) next.getParcelableExtra("thirdLoginReturn")).getName());
    }

    @Test
    public void bindARegisteredPhone() throws Exception {
        StandInServer.addUser("13700000001", "secret1", "老张");
        final BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class, bindPhoneIntent()).setup().get();
        type(a, R.id.edittext_phone_number, "13700000001");
        click(a, R.id.textview_login);
        waitFor(() -> a.findViewById(R.id.linearlayout_password).getVisibility() == View.VISIBLE);
        type(a, R.id.edittext_password, "secret1");
        click(a, R.id.textview_login);
        waitFor(() -> a.isFinishing());
        started(a, RecommendUserActivity.class);
        assertEquals("老张", Utils.getCurrentUser(a).getName());
        assertTrue(qqIsKnown());
    }

    @Test
    public void aPhoneWithAnotherQqMovesTheBinding() throws Exception {
        StandInServer.addUser("13700000001", "secret1", "老张");
        get(Url.getUrlThirdLoginWithOldPhone(context, "token-qq-old", 2, "openid-qq-old", null, "13700000001", "secret1"));
        final BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class, bindPhoneIntent()).setup().get();
        type(a, R.id.edittext_phone_number, "13700000001");
        click(a, R.id.textview_login);
        waitFor(() -> a.findViewById(R.id.linearlayout_password).getVisibility() == View.VISIBLE);
        type(a, R.id.edittext_password, "secret1");
        click(a, R.id.textview_login);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.button1) != null);
        assertTrue(!qqIsKnown());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> a.isFinishing());
        started(a, RecommendUserActivity.class);
        assertTrue(qqIsKnown());
    }

    @Test
    public void bindANewPhoneBySms() throws Exception {
        final BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindPhoneIntent()).setup().get();
        type(bind, R.id.edittext_phone_number, "13700000002");
        click(bind, R.id.textview_login);
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        Intent next = started(bind, BindNewPhoneActivity.class);

        final BindNewPhoneActivity a = Robolectric.buildActivity(BindNewPhoneActivity.class, next).setup().get();
        waitFor(() -> StandInServer.verificationCode("13700000002") != null);
        type(a, R.id.edittext_code, StandInServer.verificationCode("13700000002"));
        type(a, R.id.edittext_password, "secret2");
        click(a, R.id.textview_complete);
        waitFor(() -> a.isFinishing());
        assertEquals(SelfIntroductionActivity.TAG_FROM_BIND_NEW_PHONE_ACTIVITY,
                started(a, SelfIntroductionActivity.class).getIntExtra("tag", -1));
        assertTrue(qqIsKnown());
        assertTrue(get(Url.getUrlLoginEncrypt(context, "secret2", 3, "13700000002")).contains("\"sToken\""));
    }

    @Test
    public void knownWeiboAccountGoesOn() throws Exception {
        StandInServer.addUser("13700000001", "secret1", "老张");
        get(Url.getUrlThirdLoginWithOldPhone(context, "token-weibo-1", 1, "openid-weibo-1", null, "13700000001", "secret1"));
        final LoginPhoneActivity a = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        click(a, R.id.imageview_weibo);
        waitFor(() -> a.isFinishing());
        started(a, RecommendUserActivity.class);
        assertEquals("老张", Utils.getCurrentUser(a).getName());
    }

    @Test
    public void theOlderLoginScreenLogsInAKnownQqAccount() throws Exception {
        StandInServer.addUser("13700000001", "secret1", "老张");
        get(Url.getUrlThirdLoginWithOldPhone(context, QQ_TOKEN, 2, QQ_OPENID, null, "13700000001", "secret1"));
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.relative_login_qq);
        waitFor(() -> a.isFinishing());
        started(a, RecommendUserActivity.class);
        assertEquals("老张", Utils.getCurrentUser(a).getName());
    }

    @Test
    public void theOlderLoginScreenStoresAnAdminAsAnAdmin() throws Exception {
        StandInServer.setAppAdmin(StandInServer.addUser("13700000001", "secret1", "老张"));
        get(Url.getUrlThirdLoginWithOldPhone(context, QQ_TOKEN, 2, QQ_OPENID, null, "13700000001", "secret1"));
        final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.relative_login_qq);
        waitFor(() -> a.isFinishing());
        assertEquals(1, ApiUtils.getIsAppAdmin(a));
    }

    @Test
    public void newWeChatAccountGoesToBindPhone() throws Exception {
        installWeChat();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.login_btn_wechat);
        final WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class, started(welcome, WXEntryActivity.class)).setup().get();
        waitFor(() -> a.isFinishing());
        Intent next = started(a, BindPhoneActivity.class);
        assertEquals(0, next.getIntExtra("loginType", -1));
        assertEquals("openid-code-wechat-1", next.getStringExtra("openId"));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void weChatNeedsTheWeChatApp() throws Exception {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(a, R.id.login_btn_wechat);
        assertEquals(a.getString(R.string.share_install_wechat_tips), ShadowToast.getTextOfLatestToast());
    }
}
