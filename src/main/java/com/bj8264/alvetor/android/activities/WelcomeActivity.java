/*
 * Shows the welcome screen, which offers phone login, phone registration, or third-party login
 * through Weibo, QQ or WeChat, and forwards a user who is already logged in straight to
 * AlvetorActivity. For Weibo and QQ, a tap disables the button, shows the progress bar and starts
 * the SDK's authorization. onActivityResult hands the result back to that SDK, and its listener
 * stores the login type, token and open id, then commits a ThirdLogin request with this activity
 * as the ILogin callback. The ILogin setters persist the user, token and admin flag, and
 * netSuccess uses the stored new-user flag to pick the next screen. The WeChat tap only sends an
 * auth request from this class.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.ILogin;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.ThirdLoginReturn;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.network.user.request.ThirdLogin;
import com.bj8264.alvetor.android.utils.ConstValues;
import com.bj8264.alvetor.android.utils.LocationGPS;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.AutomaticVerticalScrollImageView;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import de.keyboardsurfer.android.widget.crouton.Style;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity implements ILogin {
    private static final String TAG = "WelcomeActivity";

    /**
     * Package-private rather than private because WelcomeActivity$$ViewInjector assigns these
     * fields directly on the target.
     */
    @InjectView(R.id.scrollimageview_bg)         AutomaticVerticalScrollImageView mScrollIvBg;
    @InjectView(R.id.welcome_progress)           ProgressBar mProgressBar;
    @InjectView(R.id.text_login)                 TextView      login;
    @InjectView(R.id.text_register)              TextView      register;
    @InjectView(R.id.login_btn_weibo)            ImageView     weibo;
    @InjectView(R.id.login_btn_qq)               ImageView     qq;
    @InjectView(R.id.login_btn_wechat)           ImageView     wechat;

    /**
     * Request code handed to every ThirdLogin commit here and the only case netSuccess acts on.
     */
    private static final int REQEUST_LOGIN                  = 0;

    /**
     * Points at the most recent instance, set in initData; onDestroy clears it if it still points here.
     */
    public static WelcomeActivity  intance;

    /**
     * Created in initData and used both by the Weibo tap and by onActivityResult, which skips the
     * callback while this is still null.
     */
    private SsoHandler mWeiboSsoHandler;
    private AuthInfo mWeiboAuth;
    private Tencent mTencent;
    private IWXAPI mWxApi;

    /**
     * State of the login in progress, written by the QQ and Weibo listeners and the ILogin
     * setters, then read by netSuccess when it builds the BindPhoneActivity intent.
     */
    private int mIsNewUser;
    private int mLoginType;
    private String mOpenId;
    private String mUnionId;
    private String mThirdToken;
    private ThirdLoginReturn mThirdLoginReturn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initListener, which dereferences the injected views.
        setContentView(R.layout.activity_welcome);
        initData();
        initListener();
    }

    private void initData() {
        intance = this;
        // The WeChat API is created and registered with the same app id here, before any tap can
        // call sendReq.
        mWxApi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.share_wechat_appid), false);
        mWxApi.registerApp(getResources().getString(R.string.share_wechat_appid));
        mWeiboAuth = new AuthInfo(this, getResources().getString(R.string.weibo_app_key),
                getResources().getString(R.string.weibo_redirect_url),
                getResources().getString(R.string.weibo_scope));
        mWeiboSsoHandler = new SsoHandler(this, mWeiboAuth);
        // A location failure is only printed, so startup continues without it.
        try {
            LocationGPS.getInstance(this).locate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A stored login skips this screen: into starts AlvetorActivity and closes this activity.
        if (Utils.isUserLogin(this)) {
            into();
            finish();
        }
    }

    private void into() {
        Intent into = new Intent(this, AlvetorActivity.class);
        startActivity(into);
        finish();
    }

    private void initListener() {
        login.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeActivity.this, LoginPhoneActivity.class));
                // Finishing means Back from the phone login screen does not come back here.
                finish();
            }
        });
        register.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent register = new Intent(WelcomeActivity.this, RegisterPhoneActivity.class);
                // The extra asks RegisterPhoneActivity for its registration mode rather than
                // another action.
                register.putExtra("action", RegisterPhoneActivity.ACTION_REGISTER);
                startActivity(register);
                finish();
            }
        });
        weibo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weibo != null && weibo.isEnabled()) {
                    weibo.setEnabled(false);
                }
                // Stores the login way in a shared static before authorizing; the QQ path stores
                // 2. The enabled flag is restored by the WBAuthListener callbacks, while clickable
                // is restored only in onResume.
                NetworkUtils.loginWay = 3;
                mWeiboSsoHandler.authorize(new WBAuthListener());
                weibo.setClickable(false);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });
        qq.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (qq != null && qq.isEnabled()) {
                    qq.setEnabled(false);
                }
                NetworkUtils.loginWay = 2;
                // A fresh Tencent instance is made on each tap. A still-valid session is logged
                // out first, and a new login starts on the same tap.
                mTencent = Tencent.createInstance(getResources().getString(R.string.qq_appid), WelcomeActivity.this);
                // Example: a tap while the old session is still valid runs logout and then login;
                // otherwise login alone runs. Both use the same listener and scope.
                if (!mTencent.isSessionValid()) {
                    mTencent.login(WelcomeActivity.this,
                            getResources().getString(R.string.qq_scope), listener);
                } else {
                    mTencent.logout(WelcomeActivity.this);
                    mTencent.login(WelcomeActivity.this,
                            getResources().getString(R.string.qq_scope), listener);
                }
                qq.setClickable(false);
                mProgressBar.setVisibility(View.VISIBLE);
            }

        });
        wechat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the WeChat package only a toast appears, and the button stays clickable
                // with no progress shown.
                if (Utils.isAvilible(WelcomeActivity.this, "com.tencent.mm")) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "alvetor_bj8264";
                    mWxApi.sendReq(req);
                    wechat.setClickable(false);
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    Utils.toast(WelcomeActivity.this, getResources().getString(R.string.share_install_wechat_tips));
                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // The two checks are independent, so a result that carries data reaches the Weibo handler
        // even after the QQ code has been forwarded.
        super.onActivityResult(requestCode, resultCode, data);
        // request code used by the Tencent QQ login
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
        if (data != null && mWeiboSsoHandler != null) {
            mWeiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void setUser(User user) {
        // A null user is skipped, so whatever is already stored stays in place; setSToken below
        // does the same for a null token.
        if (user != null) {
            Utils.putCurrentUserWithClear(this, user);
        }
    }

    @Override
    public void setSToken(String sToken) {
        if (sToken != null) {
            Utils.putCurrentUserToken(this, sToken);
        }
    }

    @Override
    public void setIsAppAdmin(int isAppAdmin) {
        Utils.putCurrentUserIsAppAdmin(this, isAppAdmin);
    }

    /**
     * Built as a field initializer, so it exists before any tap or onActivityResult passes it to
     * the Tencent SDK. Every callback re-enables the QQ button.
     */
    IUiListener listener = new IUiListener() {
        @Override
        public void onError(UiError e) {
            if (qq != null && !qq.isEnabled()) {
                qq.setEnabled(true);
            }
            Utils.toast(WelcomeActivity.this, getString(R.string.qq_login_fail));
        }

        @Override
        public void onComplete(Object o) {
            if (qq != null && !qq.isEnabled()) {
                qq.setEnabled(true);
            }
            // A missing access_token or openid key makes get throw JSONException, which is
            // printed. No request is sent then, and the progress bar shown on the next line stays
            // visible until onResume.
            JSONObject j = (JSONObject) o;
            try {
                mProgressBar.setVisibility(View.VISIBLE);
                mLoginType = ConstValues.TYPE_QQ;
                mThirdToken = (String) j.get("access_token");
                mOpenId = (String) j.get("openid");
                // This activity is passed as both context and callback, and REQEUST_LOGIN is the
                // code netSuccess matches.
                new ThirdLogin(WelcomeActivity.this, (String) j.get("access_token"), ConstValues.TYPE_QQ, (String) j.get("openid"), null, WelcomeActivity.this, REQEUST_LOGIN).commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel() {
            if (qq != null && !qq.isEnabled()) {
                qq.setEnabled(true);
            }
        }
    };

    @Override
    public void setIsNewUser(int isNew) {  //1 is new ,0 is old
        mIsNewUser = isNew;
        // Only a value of 1 logs the analytics event; any other value is just stored.
        if (isNew == 1) {
            MobclickAgent.onEvent(this, "register_channel_first");
        }
    }

    @Override
    public void  setThirdLoginReturn(ThirdLoginReturn thirdLoginReturn) {
        mThirdLoginReturn = thirdLoginReturn;
    }

    /**
     * Each callback re-enables the Weibo button first, whatever the outcome.
     */
    class WBAuthListener implements WeiboAuthListener{

        @Override
        public void onCancel() {
            if (weibo != null && !weibo.isEnabled()) {
                weibo.setEnabled(true);
            }
        }

        @Override
        public void onComplete(Bundle values) {
            if (weibo != null && !weibo.isEnabled()) {
                weibo.setEnabled(true);
            }
            // The token is parsed from the returned bundle, and only a valid session goes on to
            // ThirdLogin with the uid as the open id.
            Oauth2AccessToken mToken = Oauth2AccessToken.parseAccessToken(values);
            if (mToken.isSessionValid()) {
                // authorization succeeded
                Utils.toast(WelcomeActivity.this, getResources().getString(R.string.auth_success));
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mLoginType = ConstValues.TYPE_WEIBO;
                mThirdToken = mToken.getToken();
                mOpenId = mToken.getUid();
                new ThirdLogin(WelcomeActivity.this, mThirdToken, mLoginType, mOpenId, null, WelcomeActivity.this, REQEUST_LOGIN).commit();
            } else {
                // authorization failed
                Utils.toast(WelcomeActivity.this, getResources().getString(R.string.auth_failed), Style.ALERT);
                // Example: with code "abc" the toast reads the auth_failed text plus " Obtained
                // the code: abc". A null or empty code leaves only the auth_failed text, since
                // TextUtils.isEmpty covers both.
                String code = values.getString("code");
                String message = getString(R.string.auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message += " Obtained the code: " + code;
                }
                Utils.toast(WelcomeActivity.this, message, Style.ALERT);
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // authorization failed
            if (weibo != null && !weibo.isEnabled()) {
                weibo.setEnabled(true);
            }
            Utils.toast(WelcomeActivity.this, getResources().getString(R.string.auth_failed), Style.ALERT);
        }

    }

    @Override
    public void netSuccess(int requestCode) {
        switch (requestCode) {
            case REQEUST_LOGIN:  //third part login
                Intent intent ;
                // mIsNewUser is 0 unless setIsNewUser stored something else, so 0 leads to
                // RecommendUserActivity and starts push work if it is not already on. Any other
                // value, such as 1, opens BindPhoneActivity with the stored type, token, ids and
                // login return.
                if (mIsNewUser == 0) {
                    intent = new Intent(this, RecommendUserActivity.class);
                    if (!PushManager.isPushEnabled(this)) {
                        PushManager.startWork(this, PushConstants.LOGIN_TYPE_API_KEY, getString(R.string.baidu_api_key));
                    }
                } else {
                    intent = new Intent(this, BindPhoneActivity.class);
                    intent.putExtra("loginType", mLoginType);
                    intent.putExtra("thirdToken", mThirdToken);
                    intent.putExtra("openId", mOpenId);
                    intent.putExtra("unionId", mUnionId);
                    intent.putExtra("thirdLoginReturn", mThirdLoginReturn);
                }
                startActivity(intent);
                mProgressBar.setVisibility(View.GONE);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {
        // The progress bar is always hidden, but the generic network toast appears only when no
        // DataError came back.
        mProgressBar.setVisibility(View.GONE);
        if (error == null) {
            Utils.toastCommonNetError(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static is cleared only while it still points here, so destroying an older instance
        // does not wipe a newer one's reference.
        if (intance == this) {
            intance = null;
        }
        if (mScrollIvBg != null) {
            // Stops the background scroll and recycles its bitmap as the screen goes away.
            mScrollIvBg.stop();
            mScrollIvBg.recycleBitmap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back, for example from a third-party login app, hides the progress bar and makes
        // all three buttons clickable again. The enabled flags are restored separately by the
        // listeners.
        mProgressBar.setVisibility(View.GONE);
        weibo.setClickable(true);
        qq.setClickable(true);
        wechat.setClickable(true);
    }

}
