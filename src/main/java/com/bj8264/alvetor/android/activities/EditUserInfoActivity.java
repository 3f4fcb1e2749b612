/*
 * Edits one profile text, chosen by the "flag" extra: "selfInfo" shows the self-introduction
 * field, any other value shows the nickname field, and the other field is hidden. The starting
 * text comes from the "content" extra. A watcher on the visible field cuts text past its limit (12
 * for the nickname, 100 for the introduction), and the nickname watcher also records in isSave
 * whether the text uses only allowed characters. The action-bar finish button calls save, which
 * returns the trimmed text as "result" with result code -1 (Activity.RESULT_OK) and closes the
 * screen.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

public class EditUserInfoActivity extends BaseActivity {
	
	private ZwActionBar mActionBar;
	private String flag;
	/**
	 * Starts true and only the nickname watcher changes it, so it never blocks saving a
	 * self-introduction.
	 */
	private boolean isSave=true;
	private int MAX_COUNT = 12;//限制输入字数 
	private int SELF_INTRO_MAX_COUNT = 100;
	
	@InjectView(R.id.edittext_username) EditText mUserName;
	@InjectView(R.id.edittext_selfintro) EditText mSelfIntro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user_info);
		getActionBar().hide();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		initActionbar();
		initData();
	}
	
    private void initActionbar() {
    	mActionBar = getCustomerActionBar();
    	mActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
    	mActionBar.addAction(new MoreClickAction());
    }
	
	private void initData(){
		flag = getIntent().getStringExtra("flag");
		String content = getIntent().getStringExtra("content");
		// Both extras are required: a null flag throws here and a null content throws at
		// setSelection.
		if(flag.equals("selfInfo")){
			mActionBar.setTitle("个人签名");
			mUserName.setVisibility(View.GONE);
			mSelfIntro.setVisibility(View.VISIBLE);
			mSelfIntro.setText(content);
			mSelfIntro.setSelection(content.length());
			mSelfIntro.addTextChangedListener(selfIntroTextWatcher);
		}else{
			mActionBar.setTitle("昵称");
			mUserName.setVisibility(View.VISIBLE);
			mSelfIntro.setVisibility(View.GONE);
			mUserName.setText(content);
			mUserName.setSelection(content.length());
			mUserName.addTextChangedListener(textWatcher);
		}
	}
	
	private TextWatcher selfIntroTextWatcher = new TextWatcher() {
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
			editStart = mSelfIntro.getSelectionStart();
			editEnd = mSelfIntro.getSelectionEnd();
			mSelfIntro.removeTextChangedListener(selfIntroTextWatcher);
			boolean isMaxflag = false;
			// Each pass deletes the character just before the cursor, so overflow is cut back from
			// the insertion point. Example: 101 characters with the cursor at 50 removes index 49,
			// leaving 100 characters and the cursor at 49.
			while (s.toString().length() > SELF_INTRO_MAX_COUNT) {
				s.delete(editStart - 1, editEnd);
				editStart--;
				editEnd--;
				isMaxflag = true;
			}
			// One toast per edit, however many characters were removed.
			if(isMaxflag){
				Utils.toast(EditUserInfoActivity.this, getString(R.string.over_num)
								+ Integer.toString(SELF_INTRO_MAX_COUNT));
			}
			mSelfIntro.setSelection(editStart);
			mSelfIntro.addTextChangedListener(selfIntroTextWatcher);
		}
	};
	
	private TextWatcher textWatcher = new TextWatcher() {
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
			editStart = mUserName.getSelectionStart();
			editEnd = mUserName.getSelectionEnd();
			mUserName.removeTextChangedListener(textWatcher);
			// Allows letters, digits, underscores, newlines and CJK ideographs from U+4E00 to
			// U+9FA5. Other characters are not removed; they only block saving and show a toast.
			if(!s.toString().matches("^[_\\n\\w\\u4e00-\\u9fa5]*$")){
				isSave = false;
				Utils.toast(EditUserInfoActivity.this, getString(R.string.user_name_input_rules));
			}else{
				isSave = true;
			}
			boolean isMaxflag = false;
			// Same backward trimming as the self-introduction, with the nickname limit of 12.
			while (s.toString().length() > MAX_COUNT) {
				s.delete(editStart - 1, editEnd);
				editStart--;
				editEnd--;
				isMaxflag = true;
			}
			if(isMaxflag){
				Utils.toast(EditUserInfoActivity.this, getString(R.string.over_num)
								+ Integer.toString(MAX_COUNT));
			}
			mUserName.setSelection(editStart);
			mUserName.addTextChangedListener(textWatcher);
		}
	};
	
    private class MoreClickAction extends ZwActionBar.AbstractAction {

        public MoreClickAction() {
            super(getResources().getString(R.string.action_finish));
        }

        @Override
        public void performAction(View view) {
        	save();
        }
    }
    
	private void save() {
		// isSave reflects the most recent nickname edit, so a nickname still containing a
		// disallowed character is refused here.
		if(!isSave){
			Utils.toast(this, getString(R.string.user_name_input_rules));
			return;
		}
		Intent intent= new Intent();
		String result;
		if(flag.equals("selfInfo")){
			result = mSelfIntro.getEditableText().toString().trim();
		}else{
			result = mUserName.getEditableText().toString().trim();
			// An empty or all-space nickname is refused, while an empty self-introduction is
			// accepted.
			if(result.length()<1){
				Utils.toast(EditUserInfoActivity.this, getString(R.string.user_name_input_rules));
				return;
			}
		}
		intent.putExtra("result", result);
		setResult(-1, intent);
		// The keyboard is hidden before finishing, since onCreate asked for it to be shown.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		finish();
	}
}
