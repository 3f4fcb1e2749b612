/*
 * Login entry screen with QQ, Weibo, phone login and registration choices; a user who is already
 * logged in is sent straight on to AlvetorActivity. The QQ and Weibo flows get an OAuth token from
 * their SDK and send it through a Login request, with this activity as the IUser callback.
 * setUser, setSToken and setIsAppAdmin hold the response fields until netSuccess persists them and
 * opens RecommendUserActivity. Each third-party button is disabled while its flow runs and
 * re-enabled in that flow's callbacks. Weibo SSO results arrive through onActivityResult and are
 * passed on to the SsoHandler.
 */
package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushSettings;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.IUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.net.Login;
import com.bj8264.alvetor.android.utils.ApiUtils;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener, IUser {
	public static String TAG = "LoginActivity";

	private static final int REQUEST_LOGIN = 1;

	private RelativeLayout weibo;
	private RelativeLayout qq;
	
	private TextView register;
	private TextView login;

	private Tencent mTencent;

	// 微博授权相关
	/**
	 * 微博授权信息，应用程序ID
	 */
	private AuthInfo mWeiboAuth;
	private SsoHandler mWeiboSsoHandler;

	private User user;
	private String sToken;
	private int isAppAdmin;

	/**
	 * Static, so the server flag read in onCreate outlives this instance and is reachable through
	 * getIsOnline and setIsOnline.
	 */
	private static boolean isOnline;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isOnline = SPUtils.isOnlineServer(this);
		setContentView(R.layout.activity_login);

		initView();
		initData();
	}

	private void initData() {
		// A user who is already logged in goes straight to AlvetorActivity and never sees this
		// screen.
		if (Utils.isUserLogin(this)) {
			into();
			finish();
		}
	}

	/**
	 * Finishes this screen so that back does not return to login.
	 */
	private void into() {
		Intent into = new Intent(this, AlvetorActivity.class);
		startActivity(into);
		finish();
	}

	private void intoRecommend() {
		Intent intent = new Intent(this, RecommendUserActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		weibo = (RelativeLayout) findViewById(R.id.relative_login_weibo);
		weibo.setOnClickListener(this);
		qq = (RelativeLayout) findViewById(R.id.relative_login_qq);
		qq.setOnClickListener(this);
		
		login = (TextView) findViewById(R.id.text_login_login);
		register = (TextView) findViewById(R.id.text_login_register);
		login.setOnClickListener(this);
		register.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Re-enables the Weibo button after any returned activity, since the SSO flow comes back
		// through here.
		if (weibo != null && !weibo.isEnabled()) {
			weibo.setEnabled(true);
		}
		// mWeiboSsoHandler stays null until the Weibo button has been tapped, so results are only
		// passed on once a Weibo flow exists.
		if (data != null && mWeiboSsoHandler != null) {
			mWeiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_login_qq:
			// Disabled to block repeat taps until onError, onComplete or onCancel re-enables it.
			if (qq != null && qq.isEnabled()) {
				qq.setEnabled(false);
			}
			// ApiUtils.loginWay records the chosen method: 2 here, 3 for Weibo and 1 for phone
			// login.
			ApiUtils.loginWay = 2;
			IUiListener listener = new IUiListener() {
				@Override
				public void onError(UiError arg0) {
					if (qq != null && !qq.isEnabled()) {
						qq.setEnabled(true);
					}
					Utils.toast(LoginActivity.this, getString(R.string.qq_login_fail));
				}

				@Override
				public void onComplete(Object value) {
					if (qq != null && !qq.isEnabled()) {
						qq.setEnabled(true);
					}
					// The token and openid are read from the returned JSON. A missing key throws
					// JSONException, which is only printed, and no Login request is sent.
					JSONObject j = (JSONObject) value;

					try {
						new Login(LoginActivity.this, (String) j.get("access_token"),
								2, (String) j.get("openid"),
								LoginActivity.this, REQUEST_LOGIN).commit();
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
			// A new Tencent instance is created from the qq_appid resource on every tap.
			mTencent = Tencent.createInstance(
					this.getResources().getString(R.string.qq_appid), this);
			// With a valid existing session, this tap logs out instead of starting a login.
			if (!mTencent.isSessionValid()) {
				mTencent.login(this,
						this.getResources().getString(R.string.qq_scope),
						listener);
			} else {
				mTencent.logout(this);
			}
			break;
		case R.id.relative_login_weibo:
			if (weibo != null && weibo.isEnabled()) {
				weibo.setEnabled(false);
			}
			ApiUtils.loginWay = 3;
			// AuthInfo is built from the app key, redirect URL and scope string resources.
			mWeiboAuth = new AuthInfo(this, this.getResources().getString(
					R.string.weibo_app_key), this.getResources().getString(
					R.string.weibo_redirect_url), this.getResources()
					.getString(R.string.weibo_scope));
			mWeiboSsoHandler = new SsoHandler(this, mWeiboAuth);
			mWeiboSsoHandler.authorize(new WBAuthListener());
			mWeiboSsoHandler.authorize(new WBAuthListener());
			break;

		case R.id.text_login_register:
			// Registration reuses RegisterPhoneActivity in ACTION_REGISTER mode and closes this
			// screen.
			Intent register = new Intent(this, RegisterPhoneActivity.class);
			register.putExtra("action", RegisterPhoneActivity.ACTION_REGISTER);
			startActivity(register);
			finish();
			break;
			
		case R.id.text_login_login:
			ApiUtils.loginWay = 1;
			Intent login = new Intent(this, LoginPhoneActivity.class);
			startActivity(login);
			finish();
			break;

		}

	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Cancels pending Crouton messages so none appear after this screen is gone.
		Crouton.cancelAllCroutons();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		// Back asks for confirmation. Quit finishes this screen and calls Utils.exitAlveTor, while
		// cancel only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.quit_app);
		builder.setPositiveButton(R.string.quit,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						LoginActivity.this.finish();
						Utils.exitAlveTor(LoginActivity.this);
					}
				});

		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});

		builder.create().show();

	}

	// 微博平台授权回调监听
	class WBAuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(final Bundle value) {
			Log.e(TAG, "onComplete");
			if (weibo != null && !weibo.isEnabled()) {
				weibo.setEnabled(true);
			}

			// The token is parsed from the returned bundle. A valid session sends a Login request
			// with the token string and the uid.
			final Oauth2AccessToken mToken = Oauth2AccessToken
					.parseAccessToken(value);
			if (mToken.isSessionValid()) {
				Utils.toast(LoginActivity.this, getResources().getString(R.string.auth_success));
				Log.e(TAG, "Login Suc");
				new Login(LoginActivity.this, mToken.getToken(), 1,
						mToken.getUid(), LoginActivity.this, REQUEST_LOGIN)
						.commit();

			} else {
				Utils.toast(LoginActivity.this, getResources().getString(R.string.auth_failed), Style.ALERT);
				// When the bundle holds a code, it is appended to the message; for example, code
				// "x" produces the auth_failed text followed by " Obtained the code: x".
				String code = value.getString("code");
				String message = getString(R.string.auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + " Obtained the code: " + code;
				}
				Utils.toast(LoginActivity.this, message, Style.ALERT);
			}
		}

		@Override
		public void onCancel() {
			if (weibo != null && !weibo.isEnabled()) {
				weibo.setEnabled(true);
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			if (weibo != null && !weibo.isEnabled()) {
				weibo.setEnabled(true);
			}
			Utils.toast(LoginActivity.this, getResources().getString(R.string.auth_failed), Style.ALERT);
		}
	}

	@Override
	public void netSuccess(int requestCode) {
		Log.e(TAG, "netSuccess requestCode = " + requestCode);
		// Persists the values that setUser, setSToken and setIsAppAdmin stored; it relies on those
		// setters having run before this callback.
		Utils.putCurrentUser(LoginActivity.this, user);
		Utils.putCurrentUserToken(LoginActivity.this, sToken);
		Utils.putCurrentUserIsAppAdmin(LoginActivity.this, isAppAdmin);
		// Turns on push debug mode before moving to the recommend screen.
		PushSettings.enableDebugMode(this, true);
		intoRecommend();
		finish();
	}

	@Override
	public void netError(int requestCode, DataError error) {
		Log.e(TAG, "netError");
		// A failed Login request only shows a toast, leaving the user on this screen to try again.
		Utils.toastCommonNetError(LoginActivity.this);
	}

	@Override
	public void setUser(User user) {
		this.user = user;
	}

	@Override
	public void setSToken(String sToken) {
		this.sToken = sToken;
	}

	@Override
	public void setIsAppAdmin(int isAppAdmin) {
		this.isAppAdmin = isAppAdmin;
	}

	@Override
	public void setIsNewUser(int isNew) {
		
	}
	
	public static boolean getIsOnline(){
		return isOnline;
	}
	
	public static void setIsOnline(boolean isOnline){
	    LoginActivity.isOnline = isOnline;
	}
	
}
