/*
 * Runs the phone-and-password sign-in screen, plus sign-in through QQ, Weibo and WeChat. Text
 * watchers on the two inputs keep mIsPhoneSave and mIsPasswordSave current, and
 * setLoginTextViewStatus enables the login button only when both are true. loginPhone checks the
 * input again, shows the progress dialog and sends a Login request. The QQ and Weibo listeners
 * store the login type, token and open id in fields, then send a ThirdLogin request. netSuccess
 * reads mIsNewUser and mThirdLoginReturn, which only setIsNewUser and setThirdLoginReturn assign.
 * onActivityResult forwards SDK results to the QQ and Weibo handlers.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.ILogin;
import com.bj8264.alvetor.android.interfaces.IUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.ThirdLoginReturn;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.NetworkUtils;
import com.bj8264.alvetor.android.network.user.request.Login;
import com.bj8264.alvetor.android.network.user.request.ThirdLogin;
import com.bj8264.alvetor.android.utils.SPUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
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

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPhoneActivity extends BaseActivity implements IUser, ILogin{
	private final static String TAG = "LoginPhoneActivity";
	/**
	 * Request codes are handed to Login and ThirdLogin, and netSuccess branches on them to pick
	 * the phone flow or the third-party flow.
	 */
	private static final int REQEUST_LOGIN_PHONE = 0;
	private static final int REQEUST_THIRD_LOGIN = 1;
	
	/**
	 * The phone number is capped at 11 characters by phoneTextWatcher. A password of 6 characters
	 * or more sets the password flag in passwordTextWatcher, which matches the check in
	 * loginPhone.
	 */
	private int PHONE_MAX_NUM = 11;
	private int PASSWORD_MIN_NUM = 6;
	private int PASSWORD_MAX_NUM = 16;

	@InjectView(R.id.edit_login_phone_number)
	EditText mEditTxtPhoneNum;
	
	@InjectView(R.id.edit_login_phone_password)
	EditText mEditTxtPhonePwd;
	
	@InjectView(R.id.layout_login_phone)
	LinearLayout loginLayout;
	
	@InjectView(R.id.imageview_login_phone_pasword_show)
	ImageView mIvPsdShow;
	
	/**
	 * These boxed Booleans start as null. initData must assign them before any watcher or
	 * setLoginTextViewStatus reads them, or unboxing throws.
	 */
	private Boolean mIsPasswordSave;
	private Boolean mIsShowPsd;
	private Boolean mIsPhoneSave;
	
	// 第三方登录
		@InjectView(R.id.imageview_weixin)
		ImageView mIvWeixin;

		@InjectView(R.id.imageview_QQ)
		ImageView mIvQQ;

		@InjectView(R.id.imageview_weibo)
		ImageView mIvWeibo;

		// QQ
		private Tencent mTencent;

		// 微信
		private IWXAPI mWxApi;

		// 微博
		private SsoHandler mWeiboSsoHandler;
		private AuthInfo mWeiboAuth;
		
		/**
		 * Third-party sign-in state, set by the QQ listener (type 2) or the Weibo listener (type
		 * 1) just before ThirdLogin is sent. For a non-zero mIsNewUser, netSuccess forwards these
		 * values to BindPhoneActivity.
		 */
		private int mLoginType;
		private int mIsNewUser;
		private String mThirdToken;
		private String mOpenId;
		private String mUnionId;
		private ThirdLoginReturn mThirdLoginReturn;
		
	private CustomProgressDialog mDialog; //提示正在登录的Dialog
	
	private LinearLayout back;
	private TextView finish;
	private TextView back_text ;
	/**
	 * Static handle to the live instance. It is set in init and cleared in onDestroy only if it
	 * still points at this activity, so a newer instance is not wiped out.
	 */
	public static LoginPhoneActivity mInstance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init, initData and initListener all look up views, so the layout must be set before they
		// run.
		setContentView(R.layout.activity_login_phone);
		getActionBar().setDisplayHomeAsUpEnabled(true); 
		getActionBar().hide();
		//默认显示输入法
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// Order matters here. initData sets the flags and restores the saved number before
		// initListener attaches the watchers, so that setText does not trigger a watcher.
		init();
		initData();
		initListener();
	}
	


	private void init(){
		mInstance = this;
		// The top bar comes from an included layout, so its views are found inside that container
		// rather than injected.
		View view = findViewById(R.id.include_widget_common_top);
		back = (LinearLayout)view.findViewById(R.id.layout_back);
		finish = (TextView) view.findViewById(R.id.text_finish);
		back_text = (TextView) view.findViewById(R.id.text_back);
		back_text.setText(R.string.logon);
		finish.setText(R.string.register);
		// The right-hand "register" text opens RegisterPhoneActivity in register mode and closes
		// this screen.
		finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent register = new Intent(LoginPhoneActivity.this, RegisterPhoneActivity.class);
				register.putExtra("action", RegisterPhoneActivity.ACTION_REGISTER);
				startActivity(register);
				finish();
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				backToLogin();
			}
		});
	}
	/**
	 * 初始化数据
	 */
	private void initData() {
		mIsShowPsd = false;
		mIsPhoneSave = false;
		mIsPasswordSave = false;
		// Both flags are false at this point, so the login button starts disabled and unselected.
		setLoginTextViewStatus();
		String data = SPUtils.getLoginPhoneNumber(LoginPhoneActivity.this);
		// A saved number is used only if it is exactly 11 characters. The phone flag is then set
		// by hand, because no watcher is attached yet to react to setText. Focus moves to the
		// password field.
		if(data != null && data.length() == 11){
			mIsPhoneSave = true;
			mEditTxtPhonePwd.setFocusable(true);
			mEditTxtPhonePwd.setFocusableInTouchMode(true);
			mEditTxtPhonePwd.requestFocus();
			mEditTxtPhonePwd.findFocus();
			mEditTxtPhoneNum.setText(data);
			// Places the cursor at the end of the restored number.
			mEditTxtPhoneNum.setSelection(mEditTxtPhoneNum.getText().length());
		}
		mDialog = new CustomProgressDialog(LoginPhoneActivity.this);
		
		// The WeChat API is created and registered with the app id here; the WeChat click later
		// sends its SendAuth request through this object.
		mWxApi = WXAPIFactory.createWXAPI(LoginPhoneActivity.this, getResources()
				.getString(R.string.share_wechat_appid), false);
		mWxApi.registerApp(getResources().getString(R.string.share_wechat_appid));
		
		mWeiboAuth = new AuthInfo(LoginPhoneActivity.this,  getResources().getString(R.string.weibo_app_key), 
				getResources().getString(R.string.weibo_redirect_url), getResources().getString(R.string.weibo_scope));
		// The Weibo SSO handler is kept in a field because onActivityResult must pass results back
		// to the same instance.
		mWeiboSsoHandler = new SsoHandler(LoginPhoneActivity.this, mWeiboAuth);
	}

	private void initListener() {
		mEditTxtPhoneNum.addTextChangedListener(phoneTextWatcher);
		mEditTxtPhonePwd.addTextChangedListener(passwordTextWatcher);
		
		mIvWeibo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Disables the icon while authorization is in progress; the Weibo listener's
				// onCancel, onComplete and onWeiboException set it enabled again.
				if(mIvWeibo != null && mIvWeibo.isEnabled()){
					mIvWeibo.setEnabled(false);
				}
				// Records the chosen sign-in channel in the shared static NetworkUtils.loginWay: 3
				// for Weibo here, 2 for QQ below.
				NetworkUtils.loginWay = 3;
				mWeiboSsoHandler.authorize(new WBAuthListener());
				mIvWeibo.setClickable(false);
			}
		});

		mIvQQ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mIvQQ != null && mIvQQ.isEnabled()){
					mIvQQ.setEnabled(false);
				}
				NetworkUtils.loginWay = 2;
				// A new Tencent instance is created on each click. If a session is already valid,
				// the click logs out instead of starting a login, and listener is not invoked.
				mTencent = Tencent.createInstance(getResources().getString(
						R.string.qq_appid), LoginPhoneActivity.this);
				if (!mTencent.isSessionValid()) {
					mTencent.login(LoginPhoneActivity.this, getResources()
							.getString(R.string.qq_scope), listener);
				} else {
					mTencent.logout(LoginPhoneActivity.this);
				}
				mIvQQ.setClickable(false);
			}
		});

		mIvWeixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 验证是否安装了微信客户端
				if (Utils.isAvilible(LoginPhoneActivity.this,
						"com.tencent.mm")) {
					// 请求微信授权时，需要传递的scope
					// snsapi_userinfo（用于获取用户信息）
					SendAuth.Req req = new SendAuth.Req();
					// The scope asks for user-info access. The state string is sent along with the
					// request.
					req.scope = "snsapi_userinfo";
					req.state = "alvetor_bj8264";
					mWxApi.sendReq(req);
				} else {
					// When the WeChat app is not installed, only a tip is shown and no request is
					// sent.
					Utils.toast(
							LoginPhoneActivity.this,
							getResources().getString(
									R.string.share_install_wechat_tips));
				}
				mIvWeixin.setClickable(false);
			}
		});
	}
	
	@OnClick(R.id.imageview_login_phone_pasword_show)
	public void psdShowListener(){
		// Switches between masked and plain text. Changing the transformation method can move the
		// cursor, so each branch puts it back at the end of the password.
		if(mIsShowPsd){
			mIsShowPsd = false;
			mIvPsdShow.setImageResource(R.drawable.hide_password);
			mEditTxtPhonePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			mEditTxtPhonePwd.setSelection(mEditTxtPhonePwd.getText().length());
		}else{
			mIsShowPsd = true;
			mIvPsdShow.setImageResource(R.drawable.show_password);
			mEditTxtPhonePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			mEditTxtPhonePwd.setSelection(mEditTxtPhonePwd.getText().length());
		}
		
	}
	
	@OnClick(R.id.text_login_phone_pasword_forget)
	public void forgetPhonePassword(){
		Intent forget = new Intent(LoginPhoneActivity.this, ResetPasswordActivity.class);
		forget.putExtra("tag", ResetPasswordActivity.TAG_FROM_LOGIN_PHONE_ACTIVITY);
		startActivity(forget);
	}
	
	@OnClick(R.id.layout_login_phone)
	public void loginPhone(){
		// 获取用户填写的手机号码
		String mStrPhoneNum;
		// The trimmed input is checked in order: an empty number, a number whose length is not 11,
		// an empty password, then a password under 6 characters. Each failure shows a toast and
		// returns. For example, "138 0000" trims to 8 characters and is rejected.
		mStrPhoneNum = mEditTxtPhoneNum.getEditableText().toString().trim();
		if (mStrPhoneNum.length() == 0) {
			Utils.toast(this, "请输入手机号码");
			return;
		}else if (mStrPhoneNum.length() != 11) {
			Utils.toast(this, getString(R.string.not_phone_number));
			return;
		}
		
		// 获取用户填写的密码
		String mStrPhonePwd;
		mStrPhonePwd = mEditTxtPhonePwd.getEditableText().toString().trim();
		if (mStrPhonePwd.length() == 0) {
			Utils.toast(this, "请输入密码");
			return;
		}else if (mStrPhonePwd.length() < 6) {
			Utils.toast(this, getString(R.string.password_is_short));
			return;
		}
		
		// Makes the button unclickable while the request runs. netError restores it; netSuccess
		// finishes the activity instead.
		loginLayout.setSelected(false);
		loginLayout.setClickable(false);
		mDialog.show();
		// This activity is passed as the callback, with REQEUST_LOGIN_PHONE so that netSuccess can
		// tell this request apart from a ThirdLogin.
		new Login(this, mStrPhonePwd, 3, mStrPhoneNum, this, REQEUST_LOGIN_PHONE).commit();
	}
	
	private void setLoginTextViewStatus(){
		// Enabled controls whether the button works; selected controls how it looks. Both follow
		// the two flags together.
		if(mIsPhoneSave && mIsPasswordSave){
			loginLayout.setEnabled(true);
			loginLayout.setSelected(true);
		}else{
			loginLayout.setEnabled(false);
			loginLayout.setSelected(false);
		}
	}
	
	/**
	 * Each watcher removes itself while it edits s, so its own deletions do not re-enter
	 * afterTextChanged. It re-adds itself at the end.
	 */
	private TextWatcher phoneTextWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			boolean isMaxflag = false;
			editStart = mEditTxtPhoneNum.getSelectionStart();
			editEnd = mEditTxtPhoneNum.getSelectionEnd();
			mEditTxtPhoneNum.removeTextChangedListener(phoneTextWatcher);
			// 限制输入长度
			while (s.toString().trim().length() > PHONE_MAX_NUM) {
				s.delete(editStart - 1, editEnd);
				editStart--;
				editEnd--;
				isMaxflag = true;
			}
			// This flag is computed after the loop above trims the text, so an over-long paste
			// cut back to 11 characters counts as a full number.
			if (s.toString().trim().length()==PHONE_MAX_NUM) {
				mIsPhoneSave = true;
				setLoginTextViewStatus();
			}else{
				mIsPhoneSave = false;
				setLoginTextViewStatus();
			}
			// isMaxflag is true only when characters were removed. In that case a toast shows the
			// over_num text followed by 11.
			if (isMaxflag) {
				Utils.toast(LoginPhoneActivity.this, getString(R.string.over_num) + Integer.toString(PHONE_MAX_NUM));
			}
			// Puts the cursor back where the deletions left it.
			mEditTxtPhoneNum.setSelection(editStart);
			mEditTxtPhoneNum.addTextChangedListener(phoneTextWatcher);
		}
	};
	
	private TextWatcher passwordTextWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			boolean isMaxflag = false;
			editStart = mEditTxtPhonePwd.getSelectionStart();
			editEnd = mEditTxtPhonePwd.getSelectionEnd();
			mEditTxtPhonePwd.removeTextChangedListener(passwordTextWatcher);
			//过滤中文
			while(StringUtils.isContainChinese(s.toString().trim())){
				s.delete(editStart - 1, editEnd);
				editStart--;
				editEnd--;
			}
			// Only a lower bound is checked: 6 or more trimmed characters set the password flag,
			// and fewer clear it.
			if(s.toString().trim().length()>=PASSWORD_MIN_NUM){
				mIsPasswordSave = true;
				setLoginTextViewStatus();
			}else{
				mIsPasswordSave = false;
				setLoginTextViewStatus();
			}
			
			if (isMaxflag) {
				Utils.toast(LoginPhoneActivity.this, getString(R.string.over_num) + Integer.toString(PASSWORD_MAX_NUM));
			}
			mEditTxtPhonePwd.setSelection(editStart);
			mEditTxtPhonePwd.addTextChangedListener(passwordTextWatcher);
		}
	};
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action-bar home button does the same as back.
		if (item.getItemId() == android.R.id.home) {
			backToLogin();
			return true;
		}else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void netSuccess(int requestCode) {
		mDialog.dismiss();
		if (requestCode == REQEUST_LOGIN_PHONE) {
			SPUtils.putLoginPhoneNumber(LoginPhoneActivity.this, mEditTxtPhoneNum.getEditableText().toString().trim());
			Intent intent = new Intent(LoginPhoneActivity.this,RecommendUserActivity.class);
			if (!PushManager.isPushEnabled(LoginPhoneActivity.this)) {
				Log.e(TAG, "isPushEnabled = false");
				PushManager.startWork(LoginPhoneActivity.this,
						PushConstants.LOGIN_TYPE_API_KEY,
						getString(R.string.baidu_api_key));
			} else {
				Log.e(TAG, "isPushEnabled = true");
			}
			startActivity(intent);
			finish();
		} else if (requestCode == REQEUST_THIRD_LOGIN) {
			Intent intent;
			// An mIsNewUser of 0 goes to RecommendUserActivity, with push started if needed. Any
			// other value goes to BindPhoneActivity, carrying the stored type, token, ids and the
			// third-party login result.
			if (mIsNewUser == 0) {
				intent = new Intent(this,
						RecommendUserActivity.class);
				if (!PushManager.isPushEnabled(this)) {
					PushManager.startWork(this,
							PushConstants.LOGIN_TYPE_API_KEY,
							getString(R.string.baidu_api_key));
				}
			} else {
				intent = new Intent(this, BindPhoneActivity.class);
				intent.putExtra("loginType", mLoginType);
				intent.putExtra("thirdToken", mThirdToken);
				intent.putExtra("openId", mOpenId);
				intent.putExtra("unionId", mUnionId);
				intent.putExtra("thirdLoginReturn",
						mThirdLoginReturn);
			}
			startActivity(intent);
			finish();
			
		}
	}

	@Override
	public void netError(int requestCode, DataError dataError) {
		mDialog.dismiss();
		// Makes the login button usable again after a failure.
		loginLayout.setSelected(true);
		loginLayout.setClickable(true);

		// A generic failure toast appears only when the connection type is 51 or no dataError was
		// given; otherwise nothing is shown here.
		if (Utils.getNetConnectionType(LoginPhoneActivity.this) == 51
				|| dataError == null) {
			Utils.toast(LoginPhoneActivity.this, getResources().getString(
					R.string.failed_to_request_data));
		}
	}

	@Override
	public void setUser(User user) {
		// A null user or token is ignored, leaving the stored value unchanged.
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
		// The stored value decides where netSuccess routes. A value of 1 also logs a Umeng
		// registration-channel event.
		mIsNewUser = isNew;
		// 登陆时注册成功的渠道
		if (isNew == 1) {
			MobclickAgent.onEvent(this, "register_channel_first");
		}
	}

	@Override
	public void setThirdLoginReturn(ThirdLoginReturn thirdLoginReturn) {
		mThirdLoginReturn = thirdLoginReturn;
	}


	@Override
	public void onBackPressed() {
		// System back does not just close the screen; it goes through backToLogin.
		backToLogin();
	}

	private void backToLogin(){
		// Sets RESULT_CANCELED for any caller waiting on a result, then opens WelcomeActivity and
		// finishes this screen.
		setResult(RESULT_CANCELED);
		Intent login = new Intent(LoginPhoneActivity.this, WelcomeActivity.class);
		startActivity(login);
		finish();
	}
	
	// 第三方登录QQ需要的
	IUiListener listener = new IUiListener() {

		@Override
		public void onCancel() {
			if(mIvQQ != null && !mIvQQ.isEnabled()){
				mIvQQ.setEnabled(true);
			}
		}

		@Override
		public void onComplete(Object o) {
			if(mIvQQ != null && !mIvQQ.isEnabled()){
				mIvQQ.setEnabled(true);
			}

			// 取出授权后的access_token和openid
			JSONObject json = (JSONObject) o;
			try {
				mDialog.show();
				mLoginType = 2;
				mThirdToken = (String) json.get("access_token");
				mOpenId = (String) json.get("openid");
				new ThirdLogin(LoginPhoneActivity.this,
						(String) json.get("access_token"), 2,
						(String) json.get("openid"), null,
						LoginPhoneActivity.this, REQEUST_THIRD_LOGIN).commit();

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onError(UiError arg0) {
			Utils.toast(LoginPhoneActivity.this, getString(R.string.qq_login_fail));
		}

	};

	class WBAuthListener implements WeiboAuthListener {
		@Override
		public void onCancel() {
			if(mIvWeibo != null && !mIvWeibo.isEnabled()){
				mIvWeibo.setEnabled(true);
			}
		}

		@Override
		public void onComplete(Bundle values) {
			if(mIvWeibo != null && !mIvWeibo.isEnabled()){
				mIvWeibo.setEnabled(true);
			}

			// A valid token takes the same path as QQ, with type 1 and the Weibo uid as the open
			// id. An invalid token shows an alert toast, then a second one that adds the returned
			// code when it is non-empty.
			Oauth2AccessToken mToken = Oauth2AccessToken.parseAccessToken(values);
			if (mToken.isSessionValid()) {
				Utils.toast(LoginPhoneActivity.this, getResources().getString(
						R.string.auth_success));
				mDialog.show();
				mLoginType = 1;
				mThirdToken = mToken.getToken();
				mOpenId = mToken.getUid();
				new ThirdLogin(LoginPhoneActivity.this, mThirdToken, mLoginType,
						mOpenId, null, LoginPhoneActivity.this, REQEUST_THIRD_LOGIN).commit();

			} else {
				Utils.toast(LoginPhoneActivity.this, getResources().getString(
						R.string.auth_failed), Style.ALERT);
				String code = values.getString("code");
				String message = getString(R.string.auth_failed);
				if (!TextUtils.isEmpty(code)) {
					message = message + " Obtained the code: " + code;
				}
				Utils.toast(LoginPhoneActivity.this, message, Style.ALERT);
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			if(mIvWeibo != null && !mIvWeibo.isEnabled()){
				mIvWeibo.setEnabled(true);
			}
			Utils.toast(LoginPhoneActivity.this, getResources().getString(
					R.string.auth_failed), Style.ALERT);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// QQ登录的回调
		if (requestCode == 11101) {
			Tencent.onActivityResultData(requestCode, resultCode, intent,
					listener);
		}

		if (intent != null && mWeiboSsoHandler != null) {
			mWeiboSsoHandler.authorizeCallBack(requestCode, resultCode, intent);
		}
	}

	@Override
	protected void onResume() {
		// Umeng session tracking; the call here pairs with MobclickAgent.onPause in onPause.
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
		// Cancels any queued Crouton messages before the activity is torn down.
		Crouton.cancelAllCroutons();
		if (mInstance == this) {
			mInstance = null;
		}
		super.onDestroy();
	}

}
