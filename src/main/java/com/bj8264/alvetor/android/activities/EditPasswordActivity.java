/*
 * Lets the user enter an old and a new password and submit a change request. Two text watchers
 * strip Chinese characters from each field as it is typed and recompute one validity flag per
 * field: the old password needs at least 6 trimmed characters, the new one 6 to 16.
 * setConfirmStatus enables and colours the confirm button only while both flags are true.
 * Confirming rejects a new password equal to the old one, otherwise sends UpdatePassword;
 * netSuccess closes the screen and setSToken passes the returned token to
 * Utils.putCurrentUserToken.
 */
package com.bj8264.alvetor.android.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.IUser;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.user.request.UpdatePassword;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

public class EditPasswordActivity extends BaseActivity implements IUser {
	
	/**
	 * Sent along with UpdatePassword; the callbacks receive it but none of them branch on it.
	 */
	private static final int REQUEST_UPDATE_PASSWORD = 1;
	
	@InjectView(R.id.edit_edit_password_old) EditText oldOne;
	@InjectView(R.id.edit_edit_password_new) EditText newOne;
	@InjectView(R.id.text_edit_password_confirm) LinearLayout confirm;
	@InjectView(R.id.edit_edit_password_see) ImageView mIvPsdShow;
	/**
	 * Both limits apply to trimmed length; the minimum applies to both fields, the maximum only to
	 * the new password.
	 */
	private int PASSWORD_MIN_NUM  = 6;
    private int PASSWORD_MAX_NUM  = 16;
	/**
	 * Boxed Booleans that are unboxed in psdSeeListener and setConfirmStatus, so initData must set
	 * all three before either runs or a NullPointerException follows.
	 */
	private Boolean mIsPsdShow,mIsOldPasswordSave,mIsNewPasswordSave;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_password);
		initActionbar();
		// initData must come before initListener so the flags exist and the button is already
		// disabled before any watcher can fire.
		initData();	
		initListener();
	}
	
	private void initData(){
		mIsPsdShow = false;
		mIsOldPasswordSave = false;
		mIsNewPasswordSave = false;
		// With both flags false this draws the button grey and disabled until both fields become
		// valid.
		setConfirmStatus();
	}
	
    private void initListener() {
    	oldOne.addTextChangedListener(new MyTextWatcher(0));
    	newOne.addTextChangedListener(new MyTextWatcher(1));
    }
    
	/**
	 * One watcher class serves both fields: tag 0 handles oldOne, tag 1 handles newOne, and any
	 * other tag does nothing.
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
		        editStart = oldOne.getSelectionStart();
                editEnd = oldOne.getSelectionEnd();
                // Detaching itself stops the deletions below from calling afterTextChanged again
                // recursively; it is attached again at the end.
                oldOne.removeTextChangedListener(this);
                
                // Deletes every Chinese character, wherever it is, keeping the other characters.
                // The cursor steps back one place per deletion before it.
                for (int i = s.length() - 1; i >= 0; i--) {
                    if (StringUtils.isContainChinese(String.valueOf(s.charAt(i)))) {
                        s.delete(i, i + 1);
                        if (i < editStart) {
                            editStart--;
                        }
                    }
                }
                
                // Trimming means surrounding spaces do not count, so "  abc12 " has length 5 and
                // leaves the flag false.
                if (s.toString().trim().length() >= PASSWORD_MIN_NUM) {
                    mIsOldPasswordSave = true;
                    setConfirmStatus();
                } else {
                    mIsOldPasswordSave = false;
                    setConfirmStatus();
                }
                
                oldOne.setSelection(editStart);
                oldOne.addTextChangedListener(this);
		    } else if (tag == 1) {
		        editStart = newOne.getSelectionStart();
                editEnd = newOne.getSelectionEnd();

                newOne.removeTextChangedListener(this);

                // Same backward removal of Chinese characters as for the old password, with the
                // same cursor adjustment.
                for (int i = s.length() - 1; i >= 0; i--) {
                    if (StringUtils.isContainChinese(String.valueOf(s.charAt(i)))) {
                        s.delete(i, i + 1);
                        if (i < editStart) {
                            editStart--;
                        }
                    }
                }
                
                // Both bounds are inclusive on the trimmed text: 6 and 16 characters are accepted,
                // 17 clears the flag.
                if (s.toString().trim().length() >= PASSWORD_MIN_NUM && s.toString().trim().length() <= PASSWORD_MAX_NUM) {
                    mIsNewPasswordSave = true;
                    setConfirmStatus();
                } else {
                    mIsNewPasswordSave = false;
                    setConfirmStatus();
                }
                
                newOne.setSelection(editStart);
                newOne.addTextChangedListener(this);
		    }
		}

	}

	/**
	 * Only the new-password field is toggled. Because mIsPsdShow starts false, the first tap
	 * applies PasswordTransformationMethod and sets the flag true; the next tap switches to plain
	 * text. Either way the cursor is then placed after the last character.
	 */
	@OnClick(R.id.edit_edit_password_see)
	public void psdSeeListener() {
		if (mIsPsdShow) {
            mIsPsdShow = false;
            mIvPsdShow.setImageResource(R.drawable.show_password);
            newOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newOne.setSelection(newOne.getText().length());
        } else {
            mIsPsdShow = true;
            mIvPsdShow.setImageResource(R.drawable.hide_password);
            newOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newOne.setSelection(newOne.getText().length());
        }
	}

	/**
	 * Length limits are not rechecked here; they rest on the button being disabled until both
	 * flags are true. Note the request takes the new password before the old one.
	 */
	@OnClick(R.id.text_edit_password_confirm)
	public void editPasswordConfirmListener() {
		String oldPwd = oldOne.getText().toString().trim();
		String newPwd = newOne.getText().toString().trim();
		if (newPwd.equals(oldPwd)) {
			Utils.toast(this,getString(R.string.password_new_same_as_old));
			return;
		}
		new UpdatePassword(this, REQUEST_UPDATE_PASSWORD, this,
				newPwd,oldPwd).commit();
	}

	private void initActionbar() {
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		anActionBar.setTitle(getString(R.string.setting_change_password));
	}

    /**
     * Colour and enabled state always change together, so a grey button can never be tapped.
     */
    private void setConfirmStatus() {
    	if(mIsOldPasswordSave == true && mIsNewPasswordSave == true){
    		confirm.setBackgroundColor(getResources().getColor(R.color.text_enabled));
    		confirm.setEnabled(true);
    	}else{
    		confirm.setBackgroundColor(getResources().getColor(R.color.applied_status));
    		confirm.setEnabled(false);
    	}
    }

	/**
	 * Both the right-hand action and the home item finish the screen; any other item goes to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		if (item.getItemId() == R.id.action_right) {
			finish();
		} else if (item.getItemId() == android.R.id.home) {
			finish();
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public void setUser(User user) {

	}

	@Override
	public void setSToken(String sToken) {
		Utils.putCurrentUserToken(this, sToken);
	}

	@Override
	public void setIsAppAdmin(int isAppAdmin) {

	}

	/**
	 * A failed request leaves the screen open and shows nothing.
	 */
	@Override
	public void netError(int requestCode, DataError error) {

	}

	/**
	 * The screen closes only after the update request reports success.
	 */
	@Override
	public void netSuccess(int requestCode) {
		finish();
	}

	@Override
	public void setIsNewUser(int isNew) {
	}
}
