/*
 * Runs a Weibo or QQ login chosen by the caller's EXTRA_PLATFORM extra, returns the outcome to the
 * calling activity through setResult, then finishes. A still-valid stored session is returned at
 * once; otherwise the platform's own login is started, and its listener, wrapped around a private
 * AuthorizeCallback, routes completion, error and cancel back into the activity. Success yields
 * RESULT_OK with the platform and an AuthorMsg of uid, token and expiry; errors and a missing
 * network yield RESULT_FAIL, and cancelling yields RESULT_CANCELED. Missing extras or platform
 * make it finish at once.
 */
package com.bj8264.alvetor.android.sns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.sns.model.AuthorMsg;
import com.bj8264.alvetor.android.sns.model.SNS;
import com.bj8264.alvetor.android.sns.utils.AccessTokenKeeper;
import com.bj8264.alvetor.android.sns.utils.SNSUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class AuthActivity extends Activity {
  /**
   * Custom result code for failures, distinct from RESULT_OK and RESULT_CANCELED.
   */
  public static final int RESULT_FAIL = -10000;// 授权失败

  public static final String EXTRA_PLATFORM = "extra_platform";
  public static final String EXTRA_RESULT_MODEL = "extra_result_model";
  /**
   * Boolean extra, read with a default of true when absent.
   */
  public static final String EXTRA_IS_ATTENTION_OFFICIAL_WEIBO = "extra_is_attention_official_weibo";

  private boolean mIsAttentionOfficialWeibo;

  private SsoHandler mSsoHandler;
  private AuthInfo mWeiboAuth;
  private Oauth2AccessToken mAccessToken;
  private Tencent mTencent;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Bundle extras = this.getIntent().getExtras();
    if (extras == null) {
      finish();
    } else {
      // getSerializable returns null for a missing key, which also ends the activity.
      final SNS mPlatform = (SNS) extras.getSerializable(EXTRA_PLATFORM);
      if (mPlatform == null) {
        finish();
      } else {
        this.mIsAttentionOfficialWeibo = extras.getBoolean(EXTRA_IS_ATTENTION_OFFICIAL_WEIBO, true);

        switch (mPlatform) {
          case WEIBO:
            {
              // The stored Weibo token is read first so a valid one skips the login screen.
              mAccessToken = AccessTokenKeeper.readAccessToken(this);
              final String mAppKey = this.getResources().getString(R.string.share_weibo_appkey);
              final String mRedirectUrl =
                this.getResources().getString(R.string.share_weibo_redirect_url);
              final String mScope = this.getResources().getString(R.string.share_weibo_scope);
              mWeiboAuth = new AuthInfo(this, mAppKey, mRedirectUrl, mScope);
              loginEventByWeibo();
            }
            break;
          case QQ:
            mTencent =
              Tencent.createInstance(this.getResources().getString(R.string.share_qq_openid),
                this.getApplicationContext());
            loginEventByQQ();
            break;
        }
      }
    }
  }

	/*
	 * 微博登录事件
	 */
  private void loginEventByWeibo() {
    // Relies on mAccessToken having been read in onCreate; a valid session returns immediately
    // without using the network.
    if (mAccessToken.isSessionValid()) {
      this.onAuthWeiboSuccess(mAccessToken.getUid(), mAccessToken.getToken(),
        mAccessToken.getExpiresTime());
    } else {
      if (!SNSUtils.isNetworkAvailable(this.getApplicationContext())) {
        setResult(RESULT_FAIL);
        finish();
      } else {
        // Kept in a field because onActivityResult must forward the login result to this handler.
        mSsoHandler = new SsoHandler(this, mWeiboAuth);
        mSsoHandler.authorize(new WeiboUIAuthListener(new AuthorizeCallback() {
          @Override
          public void onSuccess(String uid, String token, long expiresTime) {
            AuthActivity.this.onAuthWeiboSuccess(uid, token, expiresTime);
          }

          @Override
          public void onError() {
            setResult(RESULT_FAIL);
            finish();
          }

          @Override
          public void onCancel() {
            AuthActivity.this.setResult(RESULT_CANCELED);
            finish();
          }
        }));
      }
    }
  }

	/*
	 * 微博登录成功事件
	 */
  private void onAuthWeiboSuccess(final String uid, final String token, final long expiresTime) {
    if (this.mIsAttentionOfficialWeibo) {
      new Thread() {
        @Override
        public void run() {
        }
      }.start();
    }
    final Intent data = new Intent();
    data.putExtra(EXTRA_PLATFORM, SNS.WEIBO);
    data.putExtra(EXTRA_RESULT_MODEL, new AuthorMsg(uid, token, expiresTime));
    setResult(RESULT_OK, data);
    finish();
  }

	/*
	 * QQ登录事件
	 */
  private void loginEventByQQ() {
    if (mTencent.isSessionValid()) {
      this.onAuthQQSuccess(mTencent.getOpenId(), mTencent.getAccessToken(),
        mTencent.getExpiresIn());
    } else {
      // Login is attempted if either the network is up or the QQ app supports SSO; only when both
      // fail does it report RESULT_FAIL.
      if (SNSUtils.isNetworkAvailable(this.getApplicationContext()) || mTencent.isSupportSSOLogin(this)) {
        mTencent.login(this, "all", new QQUiListener(new AuthorizeCallback() {
          @Override
          public void onSuccess(String uid, String token, long expiresTime) {
            AuthActivity.this.onAuthQQSuccess(uid, token, expiresTime);
          }

          @Override
          public void onError() {
            setResult(RESULT_FAIL);
            finish();
          }

          @Override
          public void onCancel() {
            AuthActivity.this.setResult(RESULT_CANCELED);
            finish();
          }
        }));
      } else {
        this.setResult(RESULT_FAIL);
        finish();
      }
    }
  }

	/*
	 * QQ登录成功事件
	 */
  private void onAuthQQSuccess(String uid, String token, long expiresTime) {
    // Same result shape as the Weibo path, differing only in the platform tag, so callers can read
    // both alike.
    final Intent data = new Intent();
    data.putExtra(EXTRA_PLATFORM, SNS.QQ);
    data.putExtra(EXTRA_RESULT_MODEL, new AuthorMsg(uid, token, expiresTime));
    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // mSsoHandler is set only on the Weibo login path, so for QQ or a cached session nothing is
    // forwarded.
    if (mSsoHandler != null) {
      mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
    }
  }

	/*
	 * Weibo 登录监听器
	 */
  private final class WeiboUIAuthListener implements WeiboAuthListener {
    private AuthorizeCallback mCallback;

    public WeiboUIAuthListener(AuthorizeCallback callback) {
      mCallback = callback;
    }

    public void onComplete(Bundle values) {
      // Parses the returned bundle into mAccessToken; only a valid session is written to
      // AccessTokenKeeper for later launches.
      mAccessToken = Oauth2AccessToken.parseAccessToken(values);
      if (mAccessToken.isSessionValid()) {
        AccessTokenKeeper.writeAccessToken(AuthActivity.this.getApplicationContext(),
          mAccessToken);
        if (mCallback != null) {
          // The callback receives values straight from the bundle, keyed uid, access_token and
          // expires_in.
          mCallback.onSuccess(values.getString("uid"), values.getString("access_token"),
            values.getLong("expires_in"));
        }
      } else {
        if (mCallback != null) {
          mCallback.onError();
        }
      }
    }

    public void onWeiboException(WeiboException e) {
      if (mCallback != null) {
        mCallback.onError();
      }
    }

    @Override
    public void onCancel() {
      if (mCallback != null) {
        mCallback.onCancel();
      }
    }
  }

	/*
	 * QQ 登录监听器
	 */
  private class QQUiListener implements IUiListener {
    private AuthorizeCallback mCallback;

    public QQUiListener(AuthorizeCallback callback) {
      mCallback = callback;
    }

    @Override
    public void onComplete(Object response) {
      // Assumes the QQ response is a JSONObject; optString and optLong return defaults instead of
      // throwing for missing keys.
      doComplete((JSONObject) response);
    }

    protected void doComplete(JSONObject values) {
      if (mCallback != null) {
        mCallback.onSuccess(values.optString("openid"), values.optString("access_token"),
          values.optLong("expires_in"));
      }
    }

    @Override
    public void onError(UiError e) {
      if (mCallback != null) {
        mCallback.onError();
      }
    }

    @Override
    public void onCancel() {
      if (mCallback != null) {
        mCallback.onCancel();
      }
    }
  }

  /**
   * Common bridge so both platform listeners report the same three outcomes to the activity.
   */
  private interface AuthorizeCallback {
    public void onSuccess(String uid, String token, long expiresTime);

    public void onError();

    public void onCancel();
  }
}
