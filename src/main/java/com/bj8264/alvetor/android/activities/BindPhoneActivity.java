/*
 * Links a third-party login to a phone account in two steps on one screen. First the user types an
 * 11-character number, and the button commits an IsPhoneRegister request. A result of 1 shows the
 * number read-only with a password row; any other result opens BindNewPhoneActivity with the same
 * extras. With the password row showing, the button commits ThirdLoginWithPhone instead. Each
 * response arrives first in setRequestResult, which stores it, and then in netSuccess, which acts
 * on it by request code. Success saves the user and opens RecommendUserActivity, while going back
 * clears the stored profile and returns to WelcomeActivity.
 */
package com.bj8264.alvetor.android.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.dialog.CustomAlertDialog;
import com.bj8264.alvetor.android.dialog.CustomProgressDialog;
import com.bj8264.alvetor.android.interfaces.common.ISetRequestResult;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.ThirdLoginReturn;
import com.bj8264.alvetor.android.models.result.ResultThirdLoginWithPhone;
import com.bj8264.alvetor.android.network.user.request.IsPhoneRegister;
import com.bj8264.alvetor.android.network.user.request.ThirdLoginWithPhone;
import com.bj8264.alvetor.android.network.user.request.UpdateBindUser;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.Map;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener,
		ISetRequestResult {

	private static final String TAG = BindPhoneActivity.class.getSimpleName();

	/**
	 * Static handle to the live screen. It is set in initData and cleared in onDestroy only while
	 * it still points at this instance, so an older screen being destroyed cannot null out a newer
	 * one.
	 */
	public static BindPhoneActivity mInstance;

	private CustomProgressDialog mDialog;

	/**
	 * The two watchers keep the phone and password validity flags, and setLoginTextViewStatus
	 * combines them. mIsShowPsd tracks whether the password is shown as plain text.
	 */
	private Boolean mIsPhoneSave;
	private Boolean mIsPasswordSave;
	private Boolean mIsShowPsd;

	@InjectView(R.id.circleimageview_head)
	CircleImageView mCivHead;
	@InjectView(R.id.textview_name)
	TextView mTvName;
	
	@InjectView(R.id.linearlayout_login_phone_number)
	LinearLayout mLlPhoneNumber;
	@InjectView(R.id.edittext_phone_number)
	EditText mEtPhoneNumber;

	@InjectView(R.id.linearlayout_password)
	LinearLayout mLlPassword;
	@InjectView(R.id.edittext_password)
	EditText mEtPassword;
	@InjectView(R.id.imageview_login_phone_pasword_show)
	ImageView mIvPasswordShow;

	@InjectView(R.id.textview_login)
	TextView mTvLogin;
	
	@InjectView(R.id.linearlayout_phone_number_container)
	LinearLayout mLlPhoneNumberContainer;
	@InjectView(R.id.textview_phone_number)
	TextView mTvPhoneNumber;
	@InjectView(R.id.textview_modify_phone_number)
	TextView mTvModifyPhoneNumber;
	
	@InjectView(R.id.textview_forget_password)
	TextView mTvForgetPassword;

	/**
	 * This value also picks the label in showDialog. Any value other than 0, 1 or 2, including the
	 * -1 default for a missing extra, leaves that dialog's text empty.
	 */
	private int mLoginType;// 0:weixin 1:sina 2:qq
	private String mThirdToken;
	private String mOpenId;
	private String mUnionId;
	private ThirdLoginReturn mThirdLoginReturn;
	private Map<String, Object> mMap;

	private String mPhoneNumber;
	private String mPassword;
	/**
	 * Raw value from the registration check. netSuccess treats only 1 as registered.
	 */
	private int mIsPhoneRegisterResult;
	private ResultThirdLoginWithPhone mResultThirdLoginWithPhone;

	/**
	 * Each request carries one of these codes, and netSuccess and netError use it to tell the
	 * responses apart.
	 */
	private static final int REQUEST_IS_PHONE_REGISTER = 0;
	private static final int REQUEST_THIRD_LOGIN_WITH_OLD_PHONE = 1;
	private static final int REQUEST_UPDATE_BIND_USER = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		initActionbar();
		// initData must run before initView, because initView reads mThirdLoginReturn from the
		// thirdLoginReturn extra.
		initData();
		initView();
		initListener();
	}

	private void initActionbar() {
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new BackClickAction());
		anActionBar.setTitle(getString(R.string.bind_phone));
	}

	private void initData() {
		mInstance = this;
		mDialog = new CustomProgressDialog(this);
		mLoginType = getIntent().getIntExtra("loginType", -1);
		mThirdToken = getIntent().getStringExtra("thirdToken");
		mOpenId = getIntent().getStringExtra("openId");
		mUnionId = getIntent().getStringExtra("unionId");
		mThirdLoginReturn = getIntent().getParcelableExtra("thirdLoginReturn");
		
		mIsPhoneSave = false;
		mIsPasswordSave = false;
		mIsShowPsd = false;
	}

	private void initView() {
		mCivHead.setImageUrl(mThirdLoginReturn.getPicUrl(), VolleyNet.getInstance(this).getImageLoader());
		mTvName.setText(mThirdLoginReturn.getName());
	}

	private void initListener() {
		mEtPhoneNumber.addTextChangedListener(phoneTextWatcher);
		mEtPassword.addTextChangedListener(passwordTextWatcher);
		mTvLogin.setOnClickListener(this);
		mTvModifyPhoneNumber.setOnClickListener(this);
		mIvPasswordShow.setOnClickListener(this);
		mTvForgetPassword.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Returns to the number-entry step. The password is cleared and hidden, and the button is
		// relabelled. Its state is then recomputed, since only the phone flag counts now.
		case R.id.textview_modify_phone_number:
			mEtPassword.setText("");
			mLlPhoneNumberContainer.setVisibility(View.GONE);
			mLlPhoneNumber.setVisibility(View.VISIBLE);
			mLlPassword.setVisibility(View.GONE);
			mTvForgetPassword.setVisibility(View.GONE);
			mTvLogin.setText(R.string.verify);
			setLoginTextViewStatus();
			break;
		case R.id.imageview_login_phone_pasword_show:
			if (mIsShowPsd) {
				mIsShowPsd = false;
				mIvPasswordShow.setImageResource(R.drawable.hide_password);
				mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				// Places the cursor at the end of the text after the transformation is swapped.
				mEtPassword.setSelection(mEtPassword.getText().length());

			} else {
				mIsShowPsd = true;
				mIvPasswordShow.setImageResource(R.drawable.show_password);
				mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				mEtPassword.setSelection(mEtPassword.getText().length());
			}
			break;
		case R.id.textview_login:
			mDialog.show();
			// A visible password row marks the second step. The same button therefore either logs
			// in with the number and password, or first checks the number. netSuccess or netError
			// closes the progress dialog.
			if (mLlPassword.getVisibility() == View.VISIBLE) {
				new ThirdLoginWithPhone(this, ThirdLoginWithPhone.TAG_OLD_PHONE, mThirdToken, mLoginType, mOpenId, mUnionId, mPhoneNumber, mPassword, BindPhoneActivity.this, REQUEST_THIRD_LOGIN_WITH_OLD_PHONE).commit();
			} else {
				new IsPhoneRegister(this, mPhoneNumber, BindPhoneActivity.this, REQUEST_IS_PHONE_REGISTER).commit();
			}
			break;
		case R.id.textview_forget_password:
			Intent forgetIntent = new Intent(this, ResetPasswordActivity.class);
            forgetIntent.putExtra("tag", ResetPasswordActivity.TAG_FROM_BIND_PHONE_ACTIVITY);
            // Passes the number the user typed on to the reset screen.
            forgetIntent.putExtra("phoneNumber", mPhoneNumber);
            startActivity(forgetIntent);
			break;
		default:
			break;
		}
	}

	private TextWatcher phoneTextWatcher = new TextWatcher() {

		private int editStart;

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
			// The listener is detached while the field is handled and reattached at the end, with
			// the cursor put back where it was.
			editStart = mEtPhoneNumber.getSelectionStart();
			mEtPhoneNumber.removeTextChangedListener(phoneTextWatcher);

			mPhoneNumber = s.toString().trim();
			// Exactly 11 characters after trimming counts as complete. netSuccess relies on this
			// when it splits the number into groups of 3, 4 and 4.
			if (s.toString().trim().length() == 11) {
				mIsPhoneSave = true;
				setLoginTextViewStatus();
			} else {
				mIsPhoneSave = false;
				setLoginTextViewStatus();
			}

			mEtPhoneNumber.setSelection(editStart);
			mEtPhoneNumber.addTextChangedListener(phoneTextWatcher);
		}
	};

	private TextWatcher passwordTextWatcher = new TextWatcher() {

		private int editStart;
		private int editEnd;

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
			editStart = mEtPassword.getSelectionStart();
			editEnd = mEtPassword.getSelectionEnd();
			// Detaching matters here because s.delete edits the text, which would otherwise call
			// this method again from inside itself.
			mEtPassword.removeTextChangedListener(passwordTextWatcher);

			// Strip Chinese characters one at a time, keeping the other characters
			for (int i = s.length() - 1; i >= 0; i--) {
				if (StringUtils.isContainChinese(String.valueOf(s.charAt(i)))) {
					s.delete(i, i + 1);
					if (i < editStart) {
						editStart--;
					}
				}
			}

			mPassword = s.toString().trim();
			// Six or more characters after trimming count as a usable password.
			if (s.toString().trim().length() >= 6) {
				mIsPasswordSave = true;
				setLoginTextViewStatus();
			} else {
				mIsPasswordSave = false;
				setLoginTextViewStatus();
			}
			// editStart was lowered for each removed character before it, so it stays within the
			// shortened text.
			mEtPassword.setSelection(editStart);
			mEtPassword.addTextChangedListener(passwordTextWatcher);
		}
	};

	/**
	 * Enables and highlights the button only when the number is complete and, while the password
	 * row is shown, the password is long enough. When that row is hidden, the password check
	 * counts as passed.
	 */
	private void setLoginTextViewStatus() {
		Boolean isPasswordSave;
		if (mLlPassword.getVisibility() == View.VISIBLE) {
			isPasswordSave = mIsPasswordSave;
		} else {
			isPasswordSave = true;
		}
		
		if (mIsPhoneSave && isPasswordSave) {
			mTvLogin.setEnabled(true);
			mTvLogin.setSelected(true);
		} else {
			mTvLogin.setEnabled(false);
			mTvLogin.setSelected(false);
		}
	}

	@Override
	public void setRequestResult(Object object, int requstCode) {
		if (object instanceof Integer) {
			mIsPhoneRegisterResult = (Integer) object;
		} else if (object instanceof ResultThirdLoginWithPhone) {
			mResultThirdLoginWithPhone = (ResultThirdLoginWithPhone) object;
		}
	}

	@Override
	public void netSuccess(int requestCode) {
		if (requestCode == REQUEST_IS_PHONE_REGISTER) {
			if (mIsPhoneRegisterResult == 1) {
				mLlPhoneNumberContainer.setVisibility(View.VISIBLE);
				// Shows the number in groups of 3, 4 and 4, so 12345678901 becomes 123 4567 8901.
				// This needs the 11 characters the phone watcher demands before the button is
				// enabled.
				mTvPhoneNumber.setText(mPhoneNumber.substring(0, 3) + " " + mPhoneNumber.substring(3, 7) + " " + mPhoneNumber.substring(7, 11));
				mLlPhoneNumber.setVisibility(View.GONE);
				mTvLogin.setText(R.string.action_finish);
				mLlPassword.setVisibility(View.VISIBLE);
				mTvForgetPassword.setVisibility(View.VISIBLE);
			} else {
				mLlPhoneNumberContainer.setVisibility(View.GONE);
				mLlPhoneNumber.setVisibility(View.VISIBLE);
				mLlPassword.setVisibility(View.GONE);
				mTvForgetPassword.setVisibility(View.GONE);
				// Any result other than 1 resets the rows to the number step and opens
				// BindNewPhoneActivity without finishing this screen.
				bindNewPhone();
			}
			// Recomputed because the password row's visibility has just changed, and with it what
			// the button requires.
			setLoginTextViewStatus();
		} else if (requestCode == REQUEST_THIRD_LOGIN_WITH_OLD_PHONE) {
			// A value of 1 asks the user before rebinding. Any other value completes the login at
			// once.
			if (mResultThirdLoginWithPhone.getIsBindSameType() == 1) {
				showDialog();
			} else {
				cacheData();

				Intent intent = new Intent(this, RecommendUserActivity.class);

				// Push work is started only when push is not already enabled.
				if (!PushManager.isPushEnabled(this)) {
					PushManager.startWork(this, PushConstants.LOGIN_TYPE_API_KEY, getString(R.string.baidu_api_key));
				}

				startActivity(intent);
				finish();
			}
		} else if (requestCode == REQUEST_UPDATE_BIND_USER) {
			// The bind update ends the same way as a direct login. cacheData reads the last
			// ResultThirdLoginWithPhone that setRequestResult stored.
			cacheData();

			Intent intent = new Intent(this, RecommendUserActivity.class);

			if (!PushManager.isPushEnabled(this)) {
				PushManager.startWork(this, PushConstants.LOGIN_TYPE_API_KEY, getString(R.string.baidu_api_key));
			}

			startActivity(intent);
			finish();
		}
		// Runs for every request code, including after finish has been called.
		mDialog.dismiss();
	}

	@Override
	public void netError(int requestCode, DataError error) {
		mDialog.dismiss();
		// A non-null error gets no message here; only a null error shows the common network toast.
		if (error == null) {
			Utils.toastCommonNetError(this);
		}
	}

	private void bindNewPhone() {
		// Reads the intent extras again and forwards them unchanged, together with the typed
		// number.
		mLoginType = getIntent().getIntExtra("loginType", -1);
		mThirdToken = getIntent().getStringExtra("thirdToken");
		mOpenId = getIntent().getStringExtra("openId");
		mUnionId = getIntent().getStringExtra("unionId");
		mThirdLoginReturn = getIntent().getParcelableExtra("thirdLoginReturn");

		Intent intent = new Intent(this, BindNewPhoneActivity.class);
		intent.putExtra("phoneNumber", mPhoneNumber);
		intent.putExtra("loginType", mLoginType);
		intent.putExtra("thirdToken", mThirdToken);
		intent.putExtra("openId", mOpenId);
		intent.putExtra("unionId", mUnionId);
		intent.putExtra("thirdLoginReturn", mThirdLoginReturn);
		startActivity(intent);
	}

	private void cacheData() {
		// The user and the token are each saved only when present. The admin flag is saved inside
		// a try, so an exception there is printed and the method still returns normally.
		if (mResultThirdLoginWithPhone.getUser() != null) {
			Utils.putCurrentUserWithClear(this, mResultThirdLoginWithPhone.getUser());
		}

		if (mResultThirdLoginWithPhone.getsToken() != null) {
			Utils.putCurrentUserToken(this, mResultThirdLoginWithPhone.getsToken());
		}

		try {
			Utils.putCurrentUserIsAppAdmin(this, mResultThirdLoginWithPhone.getIsAppAdmin());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showDialog() {
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
		String msg = "";
		String positiveButtonText = "";
		// The format argument names the provider for the current login type. The title and button
		// strings are literal text.
		if (mLoginType == 2) {
			msg = String.format(getString(R.string.phone_is_bind_another_account), "QQ");
			positiveButtonText = String.format(getString(R.string.unbind_another_account), "QQ");
		} else if (mLoginType == 1) {
			msg = String.format(getString(R.string.phone_is_bind_another_account), "微博");
			positiveButtonText = String.format(getString(R.string.unbind_another_account), "微博");
		} else if (mLoginType == 0) {
			msg = String.format(getString(R.string.phone_is_bind_another_account), "微信");
			positiveButtonText = String.format(getString(R.string.unbind_another_account), "微信");
		}
		builder.setMessage(msg);
		builder.setTitle("提示");
		builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, int which) {
				// Uses the token and user id from the stored login response, so that response must
				// carry a user. The progress dialog is shown again because netSuccess already
				// closed it.
				final String sToken = mResultThirdLoginWithPhone.getsToken();
				final Long userId = mResultThirdLoginWithPhone.getUser().getUserId();
				mDialog.show();
				new UpdateBindUser(BindPhoneActivity.this, sToken, mThirdToken, mLoginType, mOpenId, mUnionId, userId, mPassword, BindPhoneActivity.this, REQUEST_UPDATE_BIND_USER).commit();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	private class BackClickAction extends ZwActionBar.AbstractAction {

		public BackClickAction() {
			super(R.drawable.icon_title_back);
		}

		@Override
		public void performAction(View view) {
			back();
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	protected void onDestroy() {
		if (mInstance == this) {
			mInstance = null;
		}
		super.onDestroy();
	}

	private void back() {
		// Clears every entry in the user profile preferences file before returning to the welcome
		// screen. apply writes the change without blocking this call.
		SharedPreferences sp = getSharedPreferences(getResources().getString(R.string.sp_user_profile), 0);
		sp.edit().clear().apply();

		Intent intent = new Intent(this, WelcomeActivity.class);
		startActivity(intent);
		finish();
	}
}
