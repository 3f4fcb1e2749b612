/*
 * Binds a third-party login to a phone number using an SMS code and a password. Sending a code
 * takes two requests: FindMessageToken returns a token and an encoded string, which are rebuilt
 * into a new encoded string and sent with SendNewVerificationCodeToPhone. When the server refuses
 * the send, a picture-code popup collects a code and restarts the chain. setRequestResult stores
 * parsed fields by request code and netSuccess reads them, so it relies on being called after
 * setRequestResult for the same request. Once a code is entered, ThirdLoginWithPhone logs in, the
 * result is cached and the self-introduction screen opens.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.ThirdLoginReturn;
import com.bj8264.alvetor.android.models.result.ResultThirdLoginWithPhone;
import com.bj8264.alvetor.android.network.common.request.FindMessageToken;
import com.bj8264.alvetor.android.network.common.request.SendNewVerificationCodeToPhone;
import com.bj8264.alvetor.android.network.user.request.ThirdLoginWithPhone;
import com.bj8264.alvetor.android.popupwindow.PicVerificationCodePopupWindow;
import com.bj8264.alvetor.android.utils.SecurityUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import org.json.JSONException;
import org.json.JSONObject;

public class BindNewPhoneActivity extends BaseActivity implements View.OnClickListener, ISetRequestResult, PicVerificationCodePopupWindow.OnPasswordInputFinishListener {

	private static final String TAG = "BindNewPhoneActivity";

	@InjectView(R.id.textview_phone_number) TextView mTvPhoneNumber; 
	@InjectView(R.id.edittext_code) EditText mEtCode;
	@InjectView(R.id.edittext_password) EditText mEtPassword;
	@InjectView(R.id.textview_send_code) TextView mTvSendCode;
	@InjectView(R.id.textview_complete) TextView mTvComplete;
	@InjectView(R.id.imageview_show_password) ImageView mIvShowPassword;

	/**
	 * These request codes tag each request and route its callbacks in setRequestResult, netSuccess
	 * and netError.
	 */
	private static final int REQUEST_SEND_CODE = 0;
	private static final int REQUEST_THIRD_LOGIN_WITH_NEW_PHONE = 1;
	private static final int REQUEST_FIND_MESSAGE_TOKEN = 2;

	private CustomProgressDialog mDialog;

	
	private String mPhoneNumber;
	private String mPassword;
	private int mLoginType;
	private String mThirdToken;
	private String mOpenId;
	private String mUnionId;
	private String mPicCode;

	private String mMessageToken;
	private String mMessagePassWord;
	private String mDecryptedStr;

	/**
	 * Stays 0 until a send response sets it; 1 means the code was sent, and netError treats 0 as a
	 * refused send.
	 */
	private int mSendCodeResult;

	private PicVerificationCodePopupWindow mPopupWindow;
	/**
	 * Both flags are set to false in initData, before any listener reads them.
	 */
	private Boolean mIsPasswordSave;
	private Boolean mIsShowPsd;
	private ResultThirdLoginWithPhone mResultThirdLoginWithPhone;
	private ThirdLoginReturn mThirdLoginReturn;

	private TextWatcher passwordTextWatcher = new TextWatcher() {

		private int editStart;
		private int editEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = mEtPassword.getSelectionStart();
			editEnd = mEtPassword.getSelectionEnd();
			// Deleting from s triggers this watcher again, so it is detached while editing. Every
			// Chinese character is removed, and the cursor moves back by one for each removed
			// before it.
			mEtPassword.removeTextChangedListener(passwordTextWatcher);
			for(int i = s.length() - 1; i >= 0; i--) {
				if(StringUtils.isContainChinese(String.valueOf(s.charAt(i)))) {
					s.delete(i, i + 1);
					if(i < editStart) {
						editStart--;
					}
				}
			}
			mPassword = s.toString().trim();
			// Six or more characters after trimming enable the complete button: "abc12" keeps it
			// disabled, while "abc123" enables it.
			if(s.toString().trim().length() >= 6) {
				mIsPasswordSave = true;
				setCompleteTextviewStatus();
			} else {
				mIsPasswordSave = false;
				setCompleteTextviewStatus();
			}

			mEtPassword.setSelection(editStart);
			mEtPassword.addTextChangedListener(passwordTextWatcher);

		}
	}; 


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_new_phone);

		initActionbar();
		initData();
		initView();
		initListener();
	}

	private void initActionbar(){
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setTitle(getString(R.string.bind_phone));
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
	}

	private void initData() {
		mDialog = new CustomProgressDialog(this);

		// loginType defaults to -1 when absent; mThirdLoginReturn is needed later for its name and
		// is passed on after login.
		mPhoneNumber = getIntent().getStringExtra("phoneNumber");
		mLoginType  = getIntent().getIntExtra("loginType", -1);
		mThirdToken = getIntent().getStringExtra("thirdToken");
		mOpenId = getIntent().getStringExtra("openId");
		mUnionId = getIntent().getStringExtra("unionId");

		mThirdLoginReturn = getIntent().getParcelableExtra("thirdLoginReturn");

		mIsPasswordSave = false;
		mIsShowPsd = false;
	}

	private void initView() {
		// Expects at least eleven characters, so "12345678901" shows as "123 4567 8901"; a shorter
		// number makes substring throw.
		mTvPhoneNumber.setText(mPhoneNumber.substring(0, 3) + " " + mPhoneNumber.substring(3, 7) + " " + mPhoneNumber.substring(7, 11));

	}

	private void initListener() {
		mTvComplete.setOnClickListener(this);
		mEtPassword.addTextChangedListener(passwordTextWatcher);		
		mIvShowPassword.setOnClickListener(this);
		mTvSendCode.setOnClickListener(this);
		// Clicking the send button here starts the first code request as soon as the screen opens.
		mTvSendCode.performClick();
	}

	private void setCompleteTextviewStatus() {
		// The enabled state and the selected state always change together.
		if(mIsPasswordSave == true) {
			mTvComplete.setEnabled(true);
			mTvComplete.setSelected(true);
		}else {
			mTvComplete.setEnabled(false);
			mTvComplete.setSelected(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_send_code:
			// The button stays disabled while the token and send requests run. netSuccess or
			// netError enables it again, except after a successful send, when the countdown
			// enables it.
			mDialog.show();
			mTvSendCode.setEnabled(false);
			new FindMessageToken(BindNewPhoneActivity.this, REQUEST_FIND_MESSAGE_TOKEN, BindNewPhoneActivity.this, mPhoneNumber).commit();
			break;
		case R.id.imageview_show_password:
			if(mIsShowPsd) {
				mIsShowPsd = false;
				mIvShowPassword.setImageResource(R.drawable.hide_password);
				// After each switch between hidden and plain text, the cursor is put at the end of
				// the password.
				mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance()); 
				mEtPassword.setSelection(mEtPassword.getText().length());
			} else {
				mIsShowPsd = true;
				mIvShowPassword.setImageResource(R.drawable.show_password);
				mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mEtPassword.setSelection(mEtPassword.getText().length());
			}
			break;
		case R.id.textview_complete:
			String code = mEtCode.getEditableText().toString().trim();
			// Only a nonempty code is checked here; the password sent is the trimmed text kept by
			// the watcher.
			if(code.length() > 0) {
				mDialog.show();
				new ThirdLoginWithPhone(BindNewPhoneActivity.this, REQUEST_THIRD_LOGIN_WITH_NEW_PHONE, mThirdToken, mLoginType, mOpenId, mUnionId, mPhoneNumber, mPassword, mThirdLoginReturn.getName(), code, BindNewPhoneActivity.this, 1).commit();
			} else {
				Utils.toast(BindNewPhoneActivity.this, getString(R.string.enter_code));
			}
			break;
		}
	}


	@Override
	public void passwordInputFinish(String password) {
		// The picture code is kept for the next send and the chain restarts from the token
		// request; the progress dialog appears only once the token arrives.
		mPicCode = password;
		mTvSendCode.setEnabled(false);
		new FindMessageToken(BindNewPhoneActivity.this, REQUEST_FIND_MESSAGE_TOKEN, BindNewPhoneActivity.this, mPhoneNumber).commit();
	}


	@Override
	public void setRequestResult(Object object, int requestCode) {
		if(requestCode == REQUEST_SEND_CODE) {
			try {
				// The response is read as JSON text through String.valueOf, and a parse failure
				// leaves mSendCodeResult at its previous value.
				JSONObject jsonObject = new JSONObject(String.valueOf(object));
				mSendCodeResult = jsonObject.getInt("result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(requestCode == REQUEST_THIRD_LOGIN_WITH_NEW_PHONE) {
			// Kept for cacheData, which runs when netSuccess reports this request.
			mResultThirdLoginWithPhone = (ResultThirdLoginWithPhone) object;

		} else if(requestCode == REQUEST_FIND_MESSAGE_TOKEN) {
			try {
				JSONObject jsonObject = new JSONObject(String.valueOf(object));
				mMessageToken = jsonObject.getString("messageToken");
				String messagePassWord = jsonObject.getString("messagePassWord");
				// A missing key throws JSONException, which is printed, and the fields keep any
				// earlier values.
				mDecryptedStr = SecurityUtils.decode(messagePassWord);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void netSuccess(int requestCode) {
		mDialog.dismiss();
		if(requestCode == REQUEST_SEND_CODE) {
			if(mSendCodeResult == 1) {
				// A sent code starts the 60-second countdown on its own thread, and the picture
				// code is cleared so the next send starts without one.
				new Thread(new Timer()).start();
				mPicCode = null;
				// the picture code popup only exists once a send has been refused
				if(mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
			} else {
				// Any result other than 1 asks for a picture code and replaces any popup already
				// open.
				showPicCodePopupWindow();
				mTvSendCode.setEnabled(true);
			}
		}else if(requestCode == REQUEST_THIRD_LOGIN_WITH_NEW_PHONE) {
			// The user and the token are cached before the next screen opens, and the push service
			// is started only when it is not already running.
			cacheData();
			Intent intent = new Intent(this, SelfIntroductionActivity.class);
			if(!PushManager.isPushEnabled(this)) {
				PushManager.startWork(this, PushConstants.LOGIN_TYPE_API_KEY, getString(R.string.baidu_api_key));
			}
			intent.putExtra("thirdLoginReturn", mThirdLoginReturn);
			intent .putExtra("tag", SelfIntroductionActivity.TAG_FROM_BIND_NEW_PHONE_ACTIVITY);
			startActivity(intent);
			// Closes the earlier bind screen through its static instance, while it still exists, as
			// well as this one.
			if(BindPhoneActivity.mInstance != null) {
				BindPhoneActivity.mInstance.finish();
			}
			finish();
		} else if(requestCode == REQUEST_FIND_MESSAGE_TOKEN) {
			if(!StringUtils.isStringEmpty(mMessageToken) && !StringUtils.isStringEmpty(mDecryptedStr)) {
				try {
					mDialog.show();
					// The decoded string is split on _alvetor_, and its first two parts are joined
					// again with the new message token before encoding. Fewer than two parts
					// throws and is reported as a network error.
					String[] array = mDecryptedStr.split( "_alvetor_");
					mMessagePassWord = SecurityUtils.encode(array[0] + "_alvetor_" + array[1] + "_alvetor_" + mMessageToken);
					new SendNewVerificationCodeToPhone(BindNewPhoneActivity.this, REQUEST_SEND_CODE, BindNewPhoneActivity.this, mPhoneNumber, true, mPicCode, mMessagePassWord).commit() ;
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, "发送验证码失败");
					mDialog.dismiss();
					mTvSendCode.setEnabled(true);
					Utils.toastCommonNetError(this);
				}
			} else {
				mTvSendCode.setEnabled(true);
				Utils.toastCommonNetError(BindNewPhoneActivity.this);
			}
		}
	}




	@Override
	public void netError(int requestCode, DataError error) {
		// The progress dialog is closed for every failure before the error is examined.
		mDialog.dismiss();
		if(error != null) {
			if(requestCode != REQUEST_THIRD_LOGIN_WITH_NEW_PHONE) {
				mTvSendCode.setEnabled(true);
			}
			// A server error on a refused send clears the picture code and shows the picture view
			// again, if one exists, for a retry.
			if(requestCode == REQUEST_SEND_CODE && mSendCodeResult == 0) {
				mPicCode = null;
				mTvSendCode.setEnabled(true);
				if(mPopupWindow != null) {
					mPopupWindow.showPicCodeView();
					mPopupWindow.clearPassword();
				}
			}
		} else if(error == null) {
			// A null error enables the send button again, and the complete button when the
			// password is long enough, so the user can retry.
			mTvSendCode.setEnabled(true);
			setCompleteTextviewStatus();
			Utils.toastCommonNetError(this);
		}
	}

	/**
	 * cache
	 */
	private void cacheData() {
		// Each part of the login result is stored only when present, and any exception while
		// storing the admin flag is printed and ignored.
		if(mResultThirdLoginWithPhone.getUser() != null) {
			Utils.putCurrentUserWithClear(this, mResultThirdLoginWithPhone.getUser());
		}
		if(mResultThirdLoginWithPhone.getsToken() != null) {
			Utils.putCurrentUserToken(this, mResultThirdLoginWithPhone.getsToken());
		}
		try {
			Utils.putCurrentUserIsAppAdmin(this, mResultThirdLoginWithPhone.getIsAppAdmin());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showPicCodePopupWindow() {
		// Any previous popup is dismissed first, so at most one is open at a time.
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}
		mPopupWindow = new PicVerificationCodePopupWindow(BindNewPhoneActivity.this, mPhoneNumber, BindNewPhoneActivity.this);
		mPopupWindow.showAtLocation(findViewById(R.id.textview_phone_number), Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Created with the activity on the main thread, so countdown messages sent from the Timer
	 * thread are handled there and may change views.
	 */
	Handler handler = new Handler() { 
		@Override
		public void handleMessage(Message msg) {
			Log.e("RegisterVerifyActivity", "1 resendTime = " + msg.what);
			// msg.what holds the seconds left. 0 restores the send text and enables the button;
			// any other value shows the send-again text followed by, for example, "(45s)".
			if (msg.what == 0) {
				mTvSendCode.setText(R.string.send_pwd_again);
				mTvSendCode.setEnabled(true);    
			} else {  
				if (mTvSendCode.isEnabled()) {
					mTvSendCode.setEnabled(false);
				}   
				String pwdStr = BindNewPhoneActivity.this.getResources().getString(R.string.send_again);
				mTvSendCode.setText(pwdStr + "(" + msg.what + "s)");
				super.handleMessage(msg);
			}
		}
	};

	public class Timer implements Runnable {  
		public void run() {  
			// Sends 61 messages one second apart, counting from 60 down to 0, so the first arrives
			// after one second and the last after 61. An interrupted sleep skips the message for
			// that count.
			for (int i = 60; i >= 0; i--) {  
				try {  
					Thread.sleep(1000);  
					Message message = new Message();  
					message.what = i;  
					handler.sendMessage(message);  
				} catch (InterruptedException e) {  
					e.printStackTrace();  
				}   
			}  
		}   
	}
	
	

}
