package com.bj8264.alvetor.android.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.BaseActivity;
import com.bj8264.alvetor.android.activities.BindPhoneActivity;
import com.bj8264.alvetor.android.activities.RecommendUserActivity;
import com.bj8264.alvetor.android.activities.WelcomeActivity;
import com.bj8264.alvetor.android.interfaces.IFinish;
import com.bj8264.alvetor.android.interfaces.ILogin;
import com.bj8264.alvetor.android.interfaces.IWXLogin;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.ThirdLoginReturn;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.models.result.ResultWX;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.network.other.request.LoginWX;
import com.bj8264.alvetor.android.network.user.request.BindUser;
import com.bj8264.alvetor.android.network.user.request.ThirdLogin;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * WeChat starts this screen with its answer to the sign-in request sent from WelcomeActivity. The
 * code is exchanged for a token (LoginWX), which then logs in through ThirdLogin (type 0, WeChat)
 * and goes on as WelcomeActivity does for QQ and Weibo. A request sent from BindingActivity, while a
 * user is logged in, binds the WeChat account to that user instead (BindUser, type 0).
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, IWXLogin, ILogin, IFinish {

    private static final int REQUEST_WX_TOKEN = 0;
    private static final int REQUEST_LOGIN = 1;
    private static final int REQUEST_BIND = 2;
    /** The type ThirdLogin and the server use for WeChat. */
    private static final int LOGIN_TYPE_WECHAT = 0;

    private int mIsNewUser;
    private ResultWX mResultWX;
    private ThirdLoginReturn mThirdLoginReturn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getString(R.string.share_wechat_appid);
        if (!WXAPIFactory.createWXAPI(this, appId, false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            new LoginWX(this, REQUEST_WX_TOKEN, this, ((SendAuth.Resp) resp).code).commit();
        } else {
            Utils.toast(this, getString(R.string.auth_failed), Style.ALERT);
            finish();
        }
    }

    @Override
    public void resultLoginToken(ResultWX resultWX) {
        mResultWX = resultWX;
    }

    @Override
    public void setUser(User user) {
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

    @Override
    public void setIsNewUser(int isNew) {
        mIsNewUser = isNew;
        if (isNew == 1) {
            MobclickAgent.onEvent(this, "register_channel_first");
        }
    }

    @Override
    public void setThirdLoginReturn(ThirdLoginReturn thirdLoginReturn) {
        mThirdLoginReturn = thirdLoginReturn;
    }

    @Override
    public void iFinish() {
    }

    @Override
    public void netSuccess(int requestCode) {
        switch (requestCode) {
            case REQUEST_WX_TOKEN:
                // WeChat answers an error in the same body, without a token.
                if (mResultWX == null || mResultWX.getAccess_token() == null) {
                    Utils.toast(this, getString(R.string.auth_failed), Style.ALERT);
                    finish();
                    return;
                }
                if (Utils.isUserLogin(this)) {
                    new BindUser(this, mResultWX.getAccess_token(), mResultWX.getOpenid(), LOGIN_TYPE_WECHAT,
                            mResultWX.getUnionid(), null, REQUEST_BIND, this).commit();
                    return;
                }
                // loginWay has no WeChat number (QQ 2, Weibo 3): 0 leaves no QQ session to end at logout.
                NetworkUtils.loginWay = LOGIN_TYPE_WECHAT;
                new ThirdLogin(this, mResultWX.getAccess_token(), LOGIN_TYPE_WECHAT, mResultWX.getOpenid(),
                        mResultWX.getUnionid(), this, REQUEST_LOGIN).commit();
                break;
            case REQUEST_LOGIN:
                Intent intent;
                if (mIsNewUser == 0) {
                    intent = new Intent(this, RecommendUserActivity.class);
                    if (!PushManager.isPushEnabled(this)) {
                        PushManager.startWork(this, PushConstants.LOGIN_TYPE_API_KEY, getString(R.string.baidu_api_key));
                    }
                } else {
                    intent = new Intent(this, BindPhoneActivity.class);
                    intent.putExtra("loginType", LOGIN_TYPE_WECHAT);
                    intent.putExtra("thirdToken", mResultWX.getAccess_token());
                    intent.putExtra("openId", mResultWX.getOpenid());
                    intent.putExtra("unionId", mResultWX.getUnionid());
                    intent.putExtra("thirdLoginReturn", mThirdLoginReturn);
                }
                startActivity(intent);
                // The welcome screen that sent the request is left behind the login.
                if (WelcomeActivity.intance != null) {
                    WelcomeActivity.intance.finish();
                }
                finish();
                break;
            case REQUEST_BIND:
                SPUtils.setUserIsBindWeiXin(this, 1);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void netError(int requestCode, DataError error) {
        if (error == null) {
            Utils.toastCommonNetError(this);
        }
        finish();
    }
}
