/*
 * Lets the user reset a password with a phone number, an SMS code and a new password. Sending a
 * code is a chain of requests. FindMessageToken returns a token and an encoded string. netSuccess
 * rebuilds the encoded value with that token and sends SendNewVerificationCodeToPhone. If that
 * reply's result is not 1, a picture-code popup opens, and its input restarts the chain through
 * passwordInputFinish. setRequestResult parses each reply into fields, and netSuccess and netError
 * act on those fields. Text watchers track whether each of the three inputs is valid, and
 * setResetStatus enables the reset button only when all three are. A background Timer posts a
 * 60-second countdown to the Handler, which updates the send-code button.
 */
package com.bj8264.alvetor.android.activities;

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

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.ISToken;
import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.network.common.request.FindMessageToken;
import com.bj8264.alvetor.android.network.common.request.SendNewVerificationCodeToPhone;
import com.bj8264.alvetor.android.network.user.request.ResetPassword;
import com.bj8264.alvetor.android.popupwindow.PicVerificationCodePopupWindow;
import com.bj8264.alvetor.android.utils.SecurityUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener, INetBase, ISToken, ISetRequestResult,
																   PicVerificationCodePopupWindow.OnPasswordInputFinishListener {

	private final static String TAG = "ResetPasswordActivity";
	
	/**
	 * These request codes are passed to each network request. The callbacks compare against them
	 * to tell the replies apart.
	 */
	private final static int REQUEST_SEND_CODE = 0;
	private final static int REQUEST_RESET = 1;
	private final static int REQUEST_FIND_MESSAGE_TOKEN = 2;
	
	/**
	 * These are values of the "tag" intent extra. With the bind-phone value, the number is filled
	 * in and a code is sent as soon as the screen opens.
	 */
	public final static int TAG_FROM_LOGIN_PHONE_ACTIVITY = 0;
	public final static int TAG_FROM_BIND_PHONE_ACTIVITY = 1;
	
	private int mTag;
	
	@InjectView(R.id.edittext_enter_phone_num) EditText mEtEnterPhoneNum;
	@InjectView(R.id.edittext_enter_code) EditText mEtEnterCode;
	@InjectView(R.id.textview_send_code) TextView mTvSendCode;
	@InjectView(R.id.edittext_password) EditText mEtPassword;
	@InjectView(R.id.imageview_show_password) ImageView mIvShowPassword;
	@InjectView(R.id.textview_reset) TextView mTvReset;
	
	/**
	 * These flags are Boolean wrappers and are unboxed in setResetStatus. initData must set them
	 * before any watcher fires, or the unboxing throws NullPointerException.
	 */
	private Boolean mIsPhoneNumSave;
	private Boolean mIsCodeSave;
	private Boolean mIsPasswordSave;
	private Boolean mIsPasswordShow;	// 标记密码是否显示
	
	private CustomProgressDialog mDialog;
	/**
	 * This holds the "result" field of the last send-code reply. If a later reply fails to parse,
	 * the previous value stays in place.
	 */
	private int mSendCodeResult;
	private String mPhoneNumber;
	/**
	 * This is the picture code typed into the popup. It is null when none has been asked for, and
	 * it is sent along with the verification-code request.
	 */
	private String mPicCode;
	private PicVerificationCodePopupWindow mPopupWindow;
	private String mMessageToken;
	private String mDecryptedStr;
	private String mMessagePassWord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		
		// initData must run before initView, because initView reads mTag and mPhoneNumber.
		// initListener must also come first, so that initView's setText reaches the phone watcher
		// and performClick reaches onClick.
		initActionbar();
		initData();
		initListener();
		initView();
	}

	/**
	 * 功    能：初始化ActionBar
	 */
	private void initActionbar() {
		getActionBar().hide();
		ZwActionBar anActionBar = this.getCustomerActionBar();
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		anActionBar.setTitle(getString(R.string.forget_pwd));
	}
	
	/**
	 * 功    能：初始化数据
	 */
	private void initData() {
		mTag = getIntent().getIntExtra("tag", TAG_FROM_LOGIN_PHONE_ACTIVITY);
		mPhoneNumber = getIntent().getStringExtra("phoneNumber");
		mDialog = new CustomProgressDialog(this);
		mIsPhoneNumSave = false;
		mIsCodeSave = false;
		mIsPasswordSave = false;
		mIsPasswordShow = false;
	}
	
	/**
	 * 功    能：初始化监听器
	 */
	private void initListener() {
		mEtEnterPhoneNum.addTextChangedListener(new MyTextWatcher(0));
		mEtEnterCode.addTextChangedListener(new MyTextWatcher(1));
		mEtPassword.addTextChangedListener(new MyTextWatcher(2));
		mTvSendCode.setOnClickListener(this);
		mIvShowPassword.setOnClickListener(this);
		mTvReset.setOnClickListener(this);
	}
	
	/**
	 * 功    能：初始化视图
	 */
	private void initView() {
		// On this path mPhoneNumber must not be null, or length() throws. If setText supplies an
		// 11-character number, the watcher marks the phone as valid. performClick then starts the
		// send-code chain.
		if (mTag == TAG_FROM_BIND_PHONE_ACTIVITY) {
			mEtEnterPhoneNum.setText(mPhoneNumber);
			mEtEnterPhoneNum.setSelection(mPhoneNumber.length());
			mTvSendCode.performClick();
		}
		setResetStatus();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_send_code:
			String phoneNumber = mEtEnterPhoneNum.getEditableText().toString().trim();
			if (phoneNumber.length() == 0) {
				Utils.toast(this, getString(R.string.please_enter_phone_number));
				return;
			}
			// The number must start with "1" and have at least 11 characters. For example, an
			// 11-character string beginning with "1" passes, while one beginning with "2" or only
			// 10 long shows not_phone_number.
			if (phoneNumber.subSequence(0, 1).equals("1") && phoneNumber.length() >= 11) {
				try {
					mDialog.show();
					// The button stays disabled while requests are in flight. The failure paths or
					// the end of the countdown enable it again.
					mTvSendCode.setEnabled(false);
					new FindMessageToken(this, REQUEST_FIND_MESSAGE_TOKEN, this, phoneNumber).commit();
				} catch (Exception e) {
					Log.e(TAG, "SendVerificationCodeToPhone Err");
					e.printStackTrace();
				}
			} else {
				Utils.toast(this, getString(R.string.not_phone_number));
				return;
			}
			break;
		case R.id.imageview_show_password:
			if (mIsPasswordShow) {
				mIsPasswordShow = false;
				mIvShowPassword.setImageResource(R.drawable.hide_password);
				mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				// Moving the selection keeps the cursor at the end of the text after the
				// transformation method is swapped.
				mEtPassword.setSelection(mEtPassword.getText().length());
			} else {
				mIsPasswordShow = true;
				mIvShowPassword.setImageResource(R.drawable.show_password);
				mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mEtPassword.setSelection(mEtPassword.getText().length());
			}
			break;
		case R.id.textview_reset:
			// 重置密码
			String phone = mEtEnterPhoneNum.getEditableText().toString().trim();
			String code = mEtEnterCode.getEditableText().toString().trim();
			String password = mEtPassword.getEditableText().toString().trim();
			// No checks run here. The button is only enabled once setResetStatus has found all
			// three inputs valid.
			new ResetPassword(this, this, REQUEST_RESET, phone, code, password).commit();
			break;
		}
	}
	
	@Override
	public void setSToken(String sToken) {
		Utils.putCurrentUserToken(this, sToken);
	}

	@Override
	public void setRequestResult(Object object, int requestCode) {
		// JSON errors are only printed. Fields that were not assigned keep their earlier values,
		// and netSuccess then acts on those values.
		try {
			if (requestCode == REQUEST_SEND_CODE) {
				mSendCodeResult = new JSONObject(String.valueOf(object)).getInt("result");
			} else if (requestCode == REQUEST_FIND_MESSAGE_TOKEN) {
				JSONObject jsonObject = new JSONObject(String.valueOf(object));
				mMessageToken = jsonObject.getString("messageToken");
				String messagePassWord = jsonObject.getString("messagePassWord");
				mDecryptedStr = SecurityUtils.decode(messagePassWord);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void netSuccess(int requestCode) {
		mDialog.dismiss();
		if (requestCode == REQUEST_SEND_CODE) {
			// A result of 1 means the code was sent. The countdown starts, the picture code is
			// cleared and the popup closes. Any other value asks for a picture code and re-enables
			// the button.
			if (mSendCodeResult == 1) {
				new Thread(new Timer()).start();
				mPicCode = null;
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
			} else {
				showPicCodePopupWindow();
				mTvSendCode.setEnabled(true);
			}
		} else if (requestCode == REQUEST_RESET) {
			finish();
		} else if (requestCode == REQUEST_FIND_MESSAGE_TOKEN) {
			// 请求验证码
			if (!StringUtils.isStringEmpty(mMessageToken) && !StringUtils.isStringEmpty(mDecryptedStr)) {
				try {
					mDialog.show();
					String phoneNumber = mEtEnterPhoneNum.getEditableText().toString().trim();
					// The decoded string must contain at least two "_alvetor_" parts, or array[1]
					// throws and the catch shows the network error. Only the first two parts are
					// kept and the fresh token is appended, e.g. "a_alvetor_b" with token "t" is
					// encoded as "a_alvetor_b_alvetor_t".
					String[] array = mDecryptedStr.split("_alvetor_");
					mMessagePassWord = SecurityUtils.encode(array[0] + "_alvetor_" + array[1] + "_alvetor_" + mMessageToken);
					// On the first attempt mPicCode is null. After the popup, it carries the code
					// the user entered.
					new SendNewVerificationCodeToPhone(this, REQUEST_SEND_CODE, this, phoneNumber, false, mPicCode, mMessagePassWord).commit();
				} catch (Exception e) {
					e.printStackTrace();
					mTvSendCode.setEnabled(true);
					Utils.toastCommonNetError(this);
				}
			} else {
				mTvSendCode.setEnabled(true);
				Utils.toastCommonNetError(this);
			}
		}
	}
	
	@Override
	public void netError(int requestCode, DataError error) {
		mDialog.dismiss();
		// When an error object is given, the handling depends on the request. A null error
		// re-enables both buttons and shows the generic network error toast.
		if (error != null) {			
			if (requestCode == REQUEST_SEND_CODE) {
				// Only a stored result of 0 reloads the popup's picture and clears its input. Any
				// other value leaves the send button disabled.
				if (mSendCodeResult == 0) {
					mPicCode = null;
					mTvSendCode.setEnabled(true);
					if (mPopupWindow != null) {
						mPopupWindow.showPicCodeView();
						mPopupWindow.clearPassword();
					}
				}
			} else if (requestCode == REQUEST_RESET) {
				// After a failed reset the button is enabled and selected again, so the user can
				// retry.
				mTvReset.setEnabled(true);
				mTvReset.setSelected(true);
			} else if (requestCode == REQUEST_FIND_MESSAGE_TOKEN) {
				mTvSendCode.setEnabled(true);
			}
		} else {
			if (error == null) {
				mTvSendCode.setEnabled(true);
				mTvReset.setEnabled(true);
				mTvReset.setSelected(true);
				Utils.toastCommonNetError(this);
			}
		}
	}
	
	
	/**
	 * Any open popup is dismissed first, so at most one is shown. The new popup is anchored to the
	 * phone field.
	 */
	private void showPicCodePopupWindow() {
		String phoneNumber = mEtEnterPhoneNum.getEditableText().toString().trim();
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}
		mPopupWindow = new PicVerificationCodePopupWindow(this, phoneNumber, this);
		mPopupWindow.showAtLocation(findViewById(R.id.edittext_enter_phone_num), Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	@Override
	public void passwordInputFinish(String password) {
		String phoneNumber = mEtEnterPhoneNum.getEditableText().toString().trim();
		mPicCode = password;
		mTvSendCode.setEnabled(false);
		new FindMessageToken(this, REQUEST_FIND_MESSAGE_TOKEN, this, phoneNumber).commit();
	}
	
	/**
	 * One watcher class serves all three fields, and the tag picks the field: 0 is the phone, 1 is
	 * the code and 2 is the password. The watcher removes itself during afterTextChanged, so its
	 * own deletions and setSelection calls do not re-enter it.
	 */
	class MyTextWatcher implements TextWatcher {
		
		private int editStart;
		private int editEnd;
		private int tag;
		
		public MyTextWatcher(int tag) {
			this.tag = tag;
		}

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
			if (tag == 0) {
				editStart = mEtEnterPhoneNum.getSelectionStart();
		        editEnd = mEtEnterPhoneNum.getSelectionEnd();
		        mEtEnterPhoneNum.removeTextChangedListener(this);
		        // The phone counts as valid only at exactly 11 characters after trimming. For
		        // example, 10 or 12 characters clear the flag.
		        if (s.toString().trim().length() == 11) {
					mIsPhoneNumSave = true;
					setResetStatus();
				} else {
					mIsPhoneNumSave = false;
					setResetStatus();
				}
		        mEtEnterPhoneNum.setSelection(editStart);
		        mEtEnterPhoneNum.addTextChangedListener(this);
			} else if (tag == 1) {
				editStart = mEtEnterCode.getSelectionStart();
		        editEnd = mEtEnterCode.getSelectionEnd();
		        mEtEnterCode.removeTextChangedListener(this);
				if (s.toString().trim().length() > 0) {
					mIsCodeSave = true;
					setResetStatus();
				} else {
					mIsCodeSave = false;
					setResetStatus();
				}
				mEtEnterCode.setSelection(editStart);
		        mEtEnterCode.addTextChangedListener(this);
			} else if (tag == 2) {
				editStart = mEtPassword.getSelectionStart();
		        editEnd = mEtPassword.getSelectionEnd();
		        mEtPassword.removeTextChangedListener(this);
		        // 删除输入的中文字符
		        for (int i = s.length() - 1; i >= 0; i--) {
		            if (StringUtils.isContainChinese(String.valueOf(s.charAt(i)))) {
		                s.delete(i, i + 1);
		                if (i < editStart) {
		                    editStart--;
		                }
		                if (i < editEnd) {
		                    editEnd--;
		                }
		            }
		        }
				// Valid trimmed lengths run from 6 to 16 inclusive. For example, 5 characters fail
				// and 16 pass.
				if (s.toString().trim().length() >= 6 && s.toString().trim().length() <= 16) {
					mIsPasswordSave = true;
					setResetStatus();
				} else {
					mIsPasswordSave = false;
					setResetStatus();
				}
				mEtPassword.setSelection(editStart);
		        mEtPassword.addTextChangedListener(this);
			}
		}
		
	}
	
	/**
	 * Enabled and selected state always change together here. Every watcher calls this after
	 * updating its own flag.
	 */
	private void setResetStatus() {
		if (mIsPhoneNumSave && mIsCodeSave && mIsPasswordSave) {
			mTvReset.setEnabled(true);
			mTvReset.setSelected(true);
		} else {
			mTvReset.setEnabled(false);
			mTvReset.setSelected(false);
		}
	}
	
	/**
	 * The countdown runs on its own thread, because it sleeps. Only the Handler touches the views.
	 */
	public class Timer implements Runnable {

		@Override
		public void run() {
			// Values 60 down to 0 are posted one second apart, so the first arrives after 1 second
			// and the last after about 61. An interruption is only printed, and the loop carries
			// on.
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
	
	/**
	 * A Handler built with no arguments binds to the looper of the thread that constructs the
	 * activity. handleMessage runs on that thread.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Log.e("RegisterVerifyActivity", "1 resendTime = " + msg.what);
			// At 0 the original send text comes back and the button is enabled. Any other value
			// keeps it disabled and shows the seconds left, for example the send_again text
			// followed by "(45s)".
			if (msg.what == 0) {
				mTvSendCode.setText(R.string.send_pwd_again);
				mTvSendCode.setEnabled(true);
			} else {
				if (mTvSendCode.isEnabled()) {
					mTvSendCode.setEnabled(false);
				}
				String pwdStr = getResources().getString(R.string.send_again);
				mTvSendCode.setText(pwdStr + "(" + msg.what + "s)");
				super.handleMessage(msg);
			}
		}
	};

}
