/*
 * Collects a phone number and password for one of three flows (register, forgotten password or
 * phone binding), chosen by the "action" intent extra. Text watchers and the agreement toggle keep
 * three validity flags, and the next button is enabled only when all three hold. Tapping next
 * starts a two-request chain. A message-token request comes first; its response fields are stored
 * by setRequestResult, and netSuccess then builds an encoded message password from them and sends
 * the verification-code request. When that request succeeds, RegisterVerifyActivity opens with the
 * collected data, and for binding its result is passed back to this screen's caller.
 */
package com.bj8264.alvetor.android.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.IUser;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.common.request.FindMessageToken;
import com.bj8264.alvetor.android.network.common.request.SendNewVerificationCodeToPhone;
import com.bj8264.alvetor.android.utils.SecurityUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

//注册/绑定 用户手机号第一步的页面
public class RegisterPhoneActivity extends BaseActivity implements IUser, View.OnClickListener,ISetRequestResult  {
	private static final String TAG = "RegisterPhoneActivity";
	/**
	 * Request codes are handed to each network request and compared again in setRequestResult,
	 * netSuccess and netError to tell the responses apart.
	 */
	private static final int REQUEST_SENDCODE = 0;
	private static final int REQUEST_BIND = 1;//绑定手机
	private static final int REQUEST_FIND_MESSAGE_TOKEN = 2;
	private static final int REQEUST_LOGIN = 4;
	/**
	 * These are the values expected in the "action" extra; every action-dependent branch compares
	 * against them.
	 */
	public static final int ACTION_REGISTER = 1;//注册动作
	public static final int ACTION_FORGET = 2;
	public static final int ACTION_BIND = 3;
	/**
	 * Set in initData and cleared in onDestroy, but only while it still points to the instance
	 * being destroyed.
	 */
	public static RegisterPhoneActivity mInstance;
	private int action;//ACTION_REGISTER, ACTION_FORGET 或 ACTION_BIND
	private ActionBar actionbar;
	/**
	 * Stays null when the action matches none of the three values, and is passed on as the "isNew"
	 * extra.
	 */
	private Boolean isNew;
	private String phoneNumber;
	private String mPassword;
	private String mMessageToken;
	private CustomProgressDialog mDialog;
	/**
	 * Holds the "result" integer of the send-code response and is forwarded to the verify screen.
	 */
	private int mSendCodeResult;
	private String mPicCode;
	/**
	 * Holds the decoded "messagePassWord" from the token response; netSuccess splits it on
	 * "_alvetor_".
	 */
	private String mDecryptedStr;
	/**
	 * Holds the re-encoded value sent with the code request and forwarded as an extra.
	 */
	private String mMessagePassWord;
	/**
	 * Holds the most recently created instance, until it is destroyed, so that finishActivity can
	 * close this screen from elsewhere.
	 */
	private static Activity activity;
	
	@InjectView(R.id.edit_register_phone_number) EditText mEtPhoneNumber;//手机号
	@InjectView(R.id.text_register_phone_next) TextView mTvGetCode;//获取验证码
	@InjectView(R.id.edittext_password) EditText mEtPassword;//密码
	@InjectView(R.id.imageview_show_password) ImageView mIvShowPassword;//显示密码
	@InjectView(R.id.textview_jump_to_login) TextView mTvJumpToLogin;//跳转登录
	@InjectView(R.id.text_register_phone_declear)//声明logo
	TextView declear;
	@InjectView(R.id.imageview_is_read) ImageView mIvIsRead;//是否阅读条款
	@InjectView(R.id.linearlayout_different_view) LinearLayout mLlDifferentView;//根据不同Action显示不同View
	@InjectView(R.id.register_phone_progress) ProgressBar mProgressBar;
	
	private LinearLayout back;
	private TextView back_text;
	private ImageView more;
	/**
	 * These are boxed Booleans that getVerificationCodeStatus unboxes, so initData must give them
	 * values before any watcher or click can call it.
	 */
	private Boolean mIsPhoneSave;//手机号是否有效
	private Boolean mIsPasswordSave;//密码是否有效
	private Boolean mIsShowPassword;//是否显示密码
	private Boolean mIsRead;//是否阅读条款
	/**
	 * Phone numbers must be exactly 11 characters; passwords must be 6 to 16 characters after
	 * trimming.
	 */
	private int PHONE_MAX_NUM = 11;
	private int PASSWORD_MAX_NUM = 16;
	private int PASSWORD_MIN_NUM = 6;
	
	@InjectView(R.id.text_register_agreement)
	TextView agreePart1;
	@InjectView(R.id.text_register_agreement_read)
	TextView agreePart2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_phone);
		activity = this;
		Intent data = getIntent();
		if (data != null) {
			// The action defaults to 0 when the extra is absent, which matches no action, so
			// initIntent changes nothing.
			action = data.getIntExtra("action", 0);
		}
		// The order matters. action is read first because initView and initIntent branch on it.
		// initView sets actionbar, which initIntent then titles. initData fills the flags before
		// initListener attaches the watchers.
		initData();
		initView();
		initIntent();
		initListener();
	}
	
	private void initData() {
		mInstance = this;
		mIsPhoneSave = false;
		mIsPasswordSave = false;
		mIsShowPassword = false;
		// The agreement starts out accepted, so only the phone and password flags gate the button
		// at first.
		mIsRead = true;
		// The password starts out masked, which matches mIsShowPassword being false.
		mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		mDialog = new CustomProgressDialog(this);
	}
	
	private void initIntent() {
		// Only the register flow shows the agreement views. Register and bind mark the user as
		// new, and the forgotten-password flow does not.
		if (action == ACTION_REGISTER) {
			mLlDifferentView.setVisibility(View.VISIBLE);
			declear.setVisibility(View.VISIBLE);
			agreePart1.setVisibility(View.VISIBLE);
			agreePart2.setVisibility(View.VISIBLE);
			actionbar.setTitle(R.string.register_first_step);
			isNew = true;
		} else if (action == ACTION_FORGET) {
			mLlDifferentView.setVisibility(View.GONE);
			declear.setVisibility(View.GONE);
			agreePart1.setVisibility(View.GONE);
			agreePart2.setVisibility(View.GONE);
			actionbar.setTitle(R.string.forget_pwd);
			isNew = false;
		} else if (action == ACTION_BIND) {
			mLlDifferentView.setVisibility(View.GONE);
			declear.setVisibility(View.GONE);
			agreePart1.setVisibility(View.GONE);
			agreePart2.setVisibility(View.GONE);
			actionbar.setTitle(R.string.bind_passport);
			isNew = true;
		}
	}
	
	private void initListener() {
		mEtPhoneNumber.addTextChangedListener(phoneTextWatcher);
		mEtPassword.addTextChangedListener(passwordTextWatcher);
		mTvJumpToLogin.setOnClickListener(this);
		mIvShowPassword.setOnClickListener(this);
		mIvIsRead.setOnClickListener(this);
	}
	
	@OnClick(R.id.text_register_phone_next)
	public void getCodeListener() {
		phoneNumber = mEtPhoneNumber.getEditableText().toString();
		mPassword = mEtPassword.getEditableText().toString();
		// The number must start with "1", or only a toast is shown. Length was already limited to
		// 11 by the watcher.
		if (!phoneNumber.subSequence(0, 1).equals("1")) {
			Utils.toast(this, this.getString(R.string.not_phone_number));
		} else {
			try {
				// The button stays disabled while the request runs; netSuccess and netError turn
				// it back on.
				mTvGetCode.setEnabled(false);
				mTvGetCode.setSelected(false);
				mDialog.show();
				// The response arrives through setRequestResult and then netSuccess or netError,
				// all with REQUEST_FIND_MESSAGE_TOKEN.
				new FindMessageToken(this, REQUEST_FIND_MESSAGE_TOKEN, this, phoneNumber).commit();
			} catch (Exception e) {
				Log.e(TAG, "SendVerificationCodeToPhone Err");
				e.printStackTrace();
			}
			mTvGetCode.setEnabled(false);
		}
	}

	@OnClick(R.id.text_register_agreement_read)
	public void agreePart2Listener() {
		Intent agreement = new Intent(this,AgreementActivity.class);
		startActivity(agreement);
	}
	
	//判断按钮可点击状态
	private void getVerificationCodeStatus() {
		// setSelected mirrors setEnabled, so the button's selected look follows its clickable
		// state.
		if (mIsPhoneSave && mIsPasswordSave && mIsRead) {
			mTvGetCode.setEnabled(true);
			mTvGetCode.setSelected(true);
			
		} else {
			mTvGetCode.setEnabled(false);
			mTvGetCode.setSelected(false);
		}
		
	}
	
	//点击ActionBar返回主页
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action-bar home item leaves the same way the header back button does, and the super
		// result is returned in every case.
		if (item.getItemId() == android.R.id.home) {
			backToLogin();
		}
		return super.onOptionsItemSelected(item);
	}

	private void initView() {
		initActionBar();
		// The header views are looked up inside the included top bar layout, not on the activity's
		// root.
		View view = findViewById(R.id.include_widget_common_top);
		back = (LinearLayout) view.findViewById(R.id.layout_back);
		more = (ImageView) view.findViewById(R.id.image_more);
		back_text = (TextView) view.findViewById(R.id.back_text);
		
		switch (action) {
		case ACTION_REGISTER:
			//注册
			back_text.setText(R.string.register_first_step);
			break;
		case ACTION_FORGET:
			//忘记密码
			back_text.setText(R.string.forget_pwd);
			break;
		case ACTION_BIND:
			//绑定手机号
			back_text.setText(R.string.bind_passport);
		default:
			;
		}
		more.setVisibility(View.GONE);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				backToLogin();
			}
		});
	}

	private void initActionBar() {
		actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		// The action bar is hidden, but initIntent still sets its title, so the visible title
		// comes from back_text.
		actionbar.hide();
	}

	@Override
	public void setRequestResult(Object object, int requestCode) {
		
		// The response object's string form is parsed as JSON. On a parse error the stack trace is
		// printed and the earlier field values are left unchanged.
		if (requestCode == REQUEST_SENDCODE) {
			try {
				JSONObject jsonObject = new JSONObject(String.valueOf(object));
				mSendCodeResult = jsonObject.getInt("result");	
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (requestCode == REQUEST_FIND_MESSAGE_TOKEN) {
			try {
				JSONObject jsonObject = new JSONObject(String.valueOf(object));
				mMessageToken = jsonObject.getString("messageToken");
				String messagePassWord = jsonObject.getString("messagePassWord");
				// The decoded value is kept for netSuccess, which reads it together with
				// mMessageToken.
				mDecryptedStr = SecurityUtils.decode(messagePassWord);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public void netSuccess(int requestCode) {
		Log.e("suc", "success" + requestCode);
		// Every successful response first dismisses the dialog and re-enables the button. The
		// token branch then shows the dialog again for the follow-up request.
		mDialog.dismiss();
		mTvGetCode.setEnabled(true);
		mTvGetCode.setSelected(true);
		if (requestCode == REQUEST_FIND_MESSAGE_TOKEN) {
			// If StringUtils reports either stored value as empty, the code request is skipped and
			// only the network error toast appears.
			if (!StringUtils.isStringEmpty(mMessageToken) && !StringUtils.isStringEmpty(mDecryptedStr)) {
				try {
					mDialog.show();//加载中动画
					// Keeps the first two "_alvetor_" parts and replaces the rest with the token.
					// For example, "a_alvetor_b_alvetor_x" becomes "a_alvetor_b_alvetor_<token>"
					// before encoding. Fewer than two parts throws, which is caught and shown as
					// the common network error.
					String[] array = mDecryptedStr.split("_alvetor_");
					mMessagePassWord = SecurityUtils.encode(array[0] + "_alvetor_" + array[1] + "_alvetor_" + mMessageToken);
					// The verification-code request reuses the stored phone number and sends the
					// flag true, mPicCode and the re-encoded message password under
					// REQUEST_SENDCODE.
					new SendNewVerificationCodeToPhone(this, REQUEST_SENDCODE, this, phoneNumber,true ,mPicCode, mMessagePassWord).commit();
				} catch (Exception e1) {
					e1.printStackTrace();
					mDialog.dismiss();
					Utils.toastCommonNetError(this);
				}
			} else {
				Utils.toastCommonNetError(this);
			}
			
		} else if (requestCode == REQUEST_SENDCODE) {
			mTvGetCode.setEnabled(true);
			// The extras carry everything the verify screen needs: action, phone, isNew, password,
			// the send-code result and the message password.
			Intent intent = new Intent(this,RegisterVerifyActivity.class);
			intent.putExtra("action", action);//注册动作
			intent.putExtra("phone", phoneNumber);//手机号
			intent.putExtra("isNew", isNew);//是否新用户
			intent.putExtra("password", mPassword);//手机登录密码
			intent.putExtra("sendCodeResult", mSendCodeResult);
			intent.putExtra("messagePassWord", mMessagePassWord);
			// Only binding waits for a result, which onActivityResult receives under REQUEST_BIND.
			// The other flows start the screen normally.
			if (action == ACTION_BIND) {
				//绑定手机号
				startActivityForResult(intent, REQUEST_BIND);
			} else if (action == ACTION_FORGET) {
				//忘记密码
				startActivity(intent);
			} else {
				startActivity(intent);
			}
		} else if (requestCode == REQEUST_LOGIN) {
			// If push is not enabled, Baidu push is started with the app's API key before
			// RecommendUserActivity opens and this screen finishes.
			Intent intent = new Intent(this,RecommendUserActivity.class);
			//设置PushEnabled = true
			if (!PushManager.isPushEnabled(this)) {
				Log.e(TAG, "isPushEnabled = false");
				PushManager.startWork(this, PushConstants.LOGIN_TYPE_API_KEY,this.getString(R.string.baidu_api_key));
			} else {
				Log.e(TAG, "isPushEnabled = true");
			}
			startActivity(intent);
			finish();
		}
	}
	
	@Override
	public void netError(int requestCode, DataError error) {
		mDialog.dismiss();
		mTvGetCode.setEnabled(true);
		mTvGetCode.setSelected(true);
		// A toast is shown only when no DataError is supplied; with an error object this method
		// shows no message.
		if (error == null) {
			Utils.toastCommonNetError(this);
		}
	}
	
	//当前Activity finish掉之后获取返回值
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful bind is passed upward with ACTION_BIND (3) as the result code and the
		// verify screen's data, then this screen closes.
		if (resultCode == RESULT_OK && requestCode == REQUEST_BIND) {
			setResult(ACTION_BIND, data);
			finish();
		}
	}
	
	//静态方法，finish掉当前activity
	public static void finishActivity() {
		// Does nothing if no instance exists: none created yet, or the last one destroyed.
		if (activity != null) {
			activity.finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		// The static reference is cleared only if it still points to this instance, so a newer
		// instance's reference survives an older one's destruction.
		if (activity == this) {
			activity = null;
		}
		if (mInstance == this) {
			mInstance = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// The forgotten-password flow uses the default back behaviour; the other flows go through
		// backToLogin.
		if (action != ACTION_FORGET) {
			backToLogin();
		} else {
			super.onBackPressed();
		}
	}
	
	private void backToLogin() {
		// The caller always receives RESULT_CANCELED. Only the register flow also opens
		// WelcomeActivity before finishing.
		setResult(RESULT_CANCELED);
		if (action == ACTION_REGISTER) {
			Intent login = new Intent(this, WelcomeActivity.class);
			startActivity(login);
		}
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_show_password:
			// This toggles between masked and plain text and moves the cursor to the end of the
			// password each time.
			if (mIsShowPassword) {
				mIsShowPassword = false;
				mIvShowPassword.setImageResource(R.drawable.hide_password);
				mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				mEtPassword.setSelection(mEtPassword.getText().length());
			} else {
				mIsShowPassword = true;
				mIvShowPassword.setImageResource(R.drawable.show_password);
				mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mEtPassword.setSelection(mEtPassword.getText().length());
			}
			break;
		case R.id.imageview_is_read:
			// Flipping the agreement flag swaps its icon and recomputes the button state.
			if (mIsRead) {
				mIsRead = false;
				mIvIsRead.setImageResource(R.drawable.btn_add_normal);
				getVerificationCodeStatus();
			} else {
				mIsRead = true;
				mIvIsRead.setImageResource(R.drawable.btn_add_selected);
				getVerificationCodeStatus();
			}
			break;
		
		case R.id.textview_jump_to_login:
			//跳转到登录页面
			Intent intent = new Intent(this, LoginPhoneActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
	
	//手机号监听器
	private TextWatcher phoneTextWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			boolean isMaxflag = false;
			editStart = mEtPhoneNumber.getSelectionStart();
			editEnd = mEtPhoneNumber.getSelectionEnd();
			
			// The watcher detaches itself so that its own deletions do not re-enter
			// afterTextChanged, and it re-attaches at the end.
			mEtPhoneNumber.removeTextChangedListener(phoneTextWatcher);
			//判断输入电话号码是否是11位
			if (s.toString().trim().length() == PHONE_MAX_NUM) {
				mIsPhoneSave = true;
				getVerificationCodeStatus();
			} else {
				mIsPhoneSave = false;
				getVerificationCodeStatus();
			}
			
			//电话不能超过11位
			while (s.toString().trim().length() > PHONE_MAX_NUM) {
				s.delete(editStart-1, editEnd);
				editStart--;
				editEnd--;
				isMaxflag = true;
			}
			if (isMaxflag) {
				mIsPhoneSave = s.toString().trim().length() == PHONE_MAX_NUM;
				getVerificationCodeStatus();
				Utils.toast(RegisterPhoneActivity.this, getString(R.string.over_num) + Integer.toString(PHONE_MAX_NUM));
			}
			// Puts the cursor back at the adjusted start so it stays in place after any deletion.
			mEtPhoneNumber.setSelection(editStart);
			mEtPhoneNumber.addTextChangedListener(phoneTextWatcher);
			
		}
	};
	
	//密码监听器
	private TextWatcher passwordTextWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			boolean isMaxflag = false;
			editStart = mEtPassword.getSelectionStart();
			editEnd = mEtPassword.getSelectionEnd();
			mEtPassword.removeTextChangedListener(passwordTextWatcher);
			// Removes every Chinese character, wherever it is, and moves the cursor back for each
			// one removed before it.
			for (int i = s.length() - 1; i >= 0; i--) {
				if (StringUtils.isContainChinese(String.valueOf(s.charAt(i)))) {
					s.delete(i, i + 1);
					if (i < editStart) {
						editStart--;
					}
				}
			}
			// The valid range is inclusive: "abcde" (5) is invalid, "abcdef" (6) is valid, and 17
			// characters is invalid again.
			if (s.toString().trim().length() < PASSWORD_MIN_NUM || s.toString().trim().length() > PASSWORD_MAX_NUM) {
				mIsPasswordSave = false;
				getVerificationCodeStatus();
			} else {
				mIsPasswordSave = true;
				getVerificationCodeStatus();
			}
			if (isMaxflag) {
				Utils.toast(RegisterPhoneActivity.this, getString(R.string.over_num) + Integer.toString(PASSWORD_MAX_NUM));
			}
			// Restores the cursor, shifted back by the number of characters removed before it.
			mEtPassword.setSelection(editStart);
			mEtPassword.addTextChangedListener(passwordTextWatcher);
		}
	};

	@Override
	public void setUser(User user) {
		// A null user is ignored; otherwise the stored current user is replaced through
		// Utils.putCurrentUserWithClear.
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
		// A Umeng analytics event is recorded only when the server reports a new user with the
		// value 1.
		if (isNew == 1) {
			MobclickAgent.onEvent(this, "register_channel_first");
		}
	}

}
