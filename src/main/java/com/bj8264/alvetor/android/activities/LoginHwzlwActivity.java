/*
 * Screen that creates, binds or unbinds a linked external account for the current user, choosing
 * its mode from the intent's "action" extra. setView rebuilds the screen for the current mode: it
 * shows or hides the inputs, sets the button label and replaces the button's click handler. The
 * right action-bar button switches between create and bind and calls setView again. A click
 * validates the input through getInputInfo and sends a LoginHwzlw request that carries the mode as
 * its request code. The netSuccess, netError and setHwzlwUserkey callbacks update the stored user
 * and may close the screen with RESULT_OK.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.IHwzlwUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.Event.request.LoginHwzlw;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

/**
 * Implementing IHwzlwUser lets the activity pass itself to LoginHwzlw to receive the result
 * callbacks.
 */
public class LoginHwzlwActivity extends BaseActivity implements IHwzlwUser{

	private static final String TAG = "LoginHwzlwActivity";

	/**
	 * These fields are filled from the ids by the generated injector and stay null until injection
	 * has run.
	 */
	@InjectView(R.id.lay_login_hwzlw_user) LinearLayout mLayUserName;
	@InjectView(R.id.edit_login_hwzlw_user) EditText mEdtUserName;
	@InjectView(R.id.lay_login_hwzlw_email) LinearLayout mLayEmail;
	@InjectView(R.id.edit_login_hwzlw_email) EditText mEdtEmail;
	@InjectView(R.id.line_below_hwzlw_email) View mLineBelowEmail;
	@InjectView(R.id.lay_login_hwzlw_password) LinearLayout mLayPassword;
	@InjectView(R.id.edit_login_hwzlw_password) EditText mEdtPassword;
	@InjectView(R.id.text_login_hwzlw_action) TextView mTvwAction;
	@InjectView(R.id.img_login_hwzlw_pwd_show) ImageView mImgShowPwd;
	@InjectView(R.id.progress_hwzlw_loading) ProgressBar mProgressBar;
	ZwActionBar mActionBar;

	/**
	 * With no intent the value stays 0, and setView and getInputInfo then treat it like create,
	 * except that the create-only checks (name capped at 7, email) are skipped.
	 */
	private int mAction; // 1 for create action, 2 for bind action , 3 for unbind action
	private String mHintBindNameStr;
	private String mHintCreateNameStr;
	private String mStrUserName;
	private String mStrUserPwd;
	private String mStrUserEmail;
	/**
	 * Starts false, so the first tap on the eye icon reveals the password.
	 */
	private boolean mIsShowPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_hwzlw);

		Intent data = getIntent();
		if(data != null){
			mAction = data.getIntExtra("action", 1);
		}

		// Both hints are cached so that setView can swap them each time the mode is toggled.
		mHintCreateNameStr = getString(R.string.h_name_length_require);
		mHintBindNameStr = getString(R.string.h_name_hint);

		mActionBar = getCustomerActionBar();
		mActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		setView();
	}

	/**
	 * Runs from onCreate and again after each mode toggle, so every branch resets the labels,
	 * hints, visibility and click handler it needs.
	 */
	private void setView(){
		final int mEditHintColor = getResources().getColor(R.color.applied_status);
		final int mTextDarkColor = getResources().getColor(R.color.alvetor_name);

		if (2 == mAction) {
			mActionBar.setTitle(R.string.binding_hwzlw);
			mLayEmail.setVisibility(View.GONE);
			mLineBelowEmail.setVisibility(View.GONE);
			mEdtUserName.setText("");
			mEdtUserName.setHint(mHintBindNameStr);
			mEdtPassword.setText("");

			mTvwAction.setText(getString(R.string.binding_hwzlw));
			// The button starts disabled and is enabled only by the password watcher further down.
			mTvwAction.setSelected(false);
			mTvwAction.setClickable(false);
			mTvwAction.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Besides validating, getInputInfo copies the inputs into the mStr fields that
					// the request reads.
					boolean isInputInfoLegal = getInputInfo();
					if (isInputInfoLegal) {
						// Disables the button while the request is in flight, so that repeated
						// taps do not resend it; netError enables it again.
						mTvwAction.setSelected(false);
						mTvwAction.setClickable(false);
						mProgressBar.setVisibility(View.VISIBLE);
						new LoginHwzlw(LoginHwzlwActivity.this, 2, LoginHwzlwActivity.this, 
								mStrUserName, mStrUserPwd, mStrUserEmail).commit();
					}
				}
			});
			mActionBar.removeRightActions();
			mActionBar.addAction(new RightClickAction(getString(R.string.create)));
		}else if(3 == mAction){
			mActionBar.setTitle(R.string.unbind_hwzlw);
			mActionBar.removeRightActions();
			mLayEmail.setVisibility(View.GONE);
			mLineBelowEmail.setVisibility(View.GONE);
			mLayUserName.setVisibility(View.GONE);
			mLayPassword.setVisibility(View.GONE);
			mTvwAction.setText(getString(R.string.unbind_hwzlw));
			mTvwAction.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mTvwAction.setSelected(false);
					mTvwAction.setClickable(false);
					mProgressBar.setVisibility(View.VISIBLE);
					new LoginHwzlw(LoginHwzlwActivity.this, 3, LoginHwzlwActivity.this, 
							mStrUserName, mStrUserPwd, mStrUserEmail).commit();
				}
			});
		}else{
			// Any mode other than 2 or 3 lands here, including the default 1.
			mActionBar.setTitle(R.string.create_hwzlw);
			mLayEmail.setVisibility(View.VISIBLE);
			mLineBelowEmail.setVisibility(View.VISIBLE);
			mEdtUserName.setText("");
			mEdtUserName.setHint(mHintCreateNameStr);
			mEdtPassword.setText("");
			mTvwAction.setText(getString(R.string.create_hwzlw));
			mTvwAction.setSelected(false);
			mTvwAction.setClickable(false);
			mTvwAction.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					boolean isInputInfoLegal = getInputInfo();
					if (isInputInfoLegal) {
						mTvwAction.setSelected(false);
						mTvwAction.setClickable(false);
						mProgressBar.setVisibility(View.VISIBLE);
						new LoginHwzlw(LoginHwzlwActivity.this, 1, LoginHwzlwActivity.this, 
								mStrUserName, mStrUserPwd, mStrUserEmail).commit();
					}
				}
			});
			mActionBar.removeRightActions();
			mActionBar.addAction(new RightClickAction(getString(R.string.binding)));
		}


		mEdtPassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The threshold of 6 matches the password check in getInputInfo; for example,
				// "abc123" enables the button, while " abc12 " trims to 5 and does not. The
				// watcher has no branch that disables the button.
				if(s.toString().trim().length() >= 6){
					mTvwAction.setSelected(true);
					mTvwAction.setClickable(true);
				}
			}
		});

		mImgShowPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mIsShowPwd){
					mIsShowPwd = false;
					mImgShowPwd.setImageResource(R.drawable.hide_password);
					mEdtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
					// Moves the cursor back to the end of the text after the display mode changes.
					mEdtPassword.setSelection(mEdtPassword.getText().length());
				}else{
					mIsShowPwd = true;
					mImgShowPwd.setImageResource(R.drawable.show_password);
					mEdtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					mEdtPassword.setSelection(mEdtPassword.getText().length());
				}
			}
		});
	}

	/**
	 * Reads all three inputs and checks them against the rules for the current mode. On the first
	 * failing rule it shows a toast and returns false. Bind mode only requires a non-empty name
	 * and does not check the password. Every other mode requires a name of at least 3 characters
	 * that passes isStringLegal, and a password of at least 6. Create mode also caps the name at
	 * 7, so "abcdefgh" fails there.
	 */
	private boolean getInputInfo(){
		boolean isInfoFormMatch = false;
		mStrUserName = mEdtUserName.getEditableText().toString();
		mStrUserEmail = mEdtEmail.getEditableText().toString();
		mStrUserPwd = mEdtPassword.getEditableText().toString();

		if (mAction == 2) {
			if(StringUtils.isStringEmpty(mStrUserName)){
				Utils.toast(this, "用户名不能为空");
				return isInfoFormMatch;
			}
		}else{
			if(mStrUserName.length() < 3){
				Utils.toast(this, getString(R.string.h_name_length_require));
				return isInfoFormMatch;
			}else if(1 == mAction && mStrUserName.length() > 7){
				Utils.toast(this, getString(R.string.h_name_length_require));
				return isInfoFormMatch;
			} else if(!StringUtils.isStringLegal(mStrUserName)){
				Utils.toast(this, getString(R.string.input_rules));
				return isInfoFormMatch;
			}
			if(mStrUserPwd.length() < 6){
				Utils.toast(this, getString(R.string.h_pwd_length_require));
				return isInfoFormMatch;
			}
		}
		if(1 == mAction){    // do not need to veryfied if bind account
			if(mStrUserEmail.length() < 5 || !mStrUserEmail.contains("@")){
				Utils.toast(this, getString(R.string.h_email_length_hint));
				return isInfoFormMatch;
			}
		}
		isInfoFormMatch = true;
		return isInfoFormMatch;
	}

	/**
	 * Handles the right action-bar button: it swaps 1 and 2 and leaves any other mode unchanged,
	 * then rebuilds the screen either way.
	 */
	private class RightClickAction extends ZwActionBar.AbstractAction{

		public RightClickAction(String title) {
			super(title);
		}

		@Override
		public void performAction(View view) {
			if (1 == mAction) {
				mAction = 2;
			}else if(2 == mAction){
				mAction = 1;
			}
			setView();
		}
	}


	/**
	 * requestCode is the mode sent with the request. Create and bind mark the stored user as
	 * bound, while unbind clears both the flag and the key. Both paths then close the screen with
	 * RESULT_OK. Any other code only hides the spinner, so the button stays disabled.
	 */
	@Override
	public void netSuccess(int requestCode) {
		Log.e(TAG, "netSuccess: " + requestCode);
		mProgressBar.setVisibility(View.GONE);
		if (1 == requestCode || 2 == requestCode) {
			User anUser = Utils.getCurrentUser(this);
			anUser.setIsBind8264(1);
			Utils.putCurrentUserWithAdd(this, anUser);
			Toast.makeText(this, getString(R.string.bind_success), Toast.LENGTH_LONG).show();
			setResult(RESULT_OK);
			finish();
		}
		if (3 == requestCode) {
			User anUser = Utils.getCurrentUser(this);
			anUser.setIsBind8264(0);
			anUser.setUserKey8264(null);
			Utils.putCurrentUserWithAdd(this, anUser);
			Toast.makeText(this, getString(R.string.unbind_success), Toast.LENGTH_LONG).show();
			setResult(RESULT_OK);
			finish();
		}
		
	}

	@Override
	public void netError(int requestCode, DataError error) {
		mProgressBar.setVisibility(View.GONE);
		Log.e(TAG, "netError, request: " + requestCode);
		// Code 450 is shown as the unbind-forbidden message and still closes the screen with
		// RESULT_OK.
		if (450 == requestCode) {
			Toast.makeText(LoginHwzlwActivity.this, getString(R.string.unbind_forbidden), Toast.LENGTH_LONG).show();
			setResult(RESULT_OK);
			finish();
		}else {
			// When an error object is present its reason is only logged and no toast appears; the
			// generic failure toast shows only when the error is null.
			if(error != null){
				Log.e(TAG, "netError, reason: " + error.getErrorReason());
			}else{
				Toast.makeText(this, getString(R.string.failed_operate), Toast.LENGTH_LONG).show();
			}
			mTvwAction.setSelected(true);
			mTvwAction.setClickable(true);
		}
	}

	/**
	 * Saves the key received from the request onto the stored current user, so that later reads of
	 * the user carry it.
	 */
	@Override
	public void setHwzlwUserkey(String userkey) {
		Log.e(TAG, "setHwzlwUserkey");
		User anUser = Utils.getCurrentUser(this);
		anUser.setUserKey8264(userkey);
		Utils.putCurrentUserWithAdd(this, anUser);
	}
}
