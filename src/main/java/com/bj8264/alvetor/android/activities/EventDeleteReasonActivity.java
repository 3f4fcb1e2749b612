/*
 * Collects a free-text reason for deleting an event and returns it to the caller. The keyboard is
 * shown when the screen opens. The finish button returns the trimmed text under "reason" with
 * RESULT_OK and hides the keyboard, while back closes without setting a result.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;

public class EventDeleteReasonActivity extends BaseActivity {

	@InjectView(R.id.edittext_event_delete_reason)
	EditText mDeleteReason;

	@InjectView(R.id.layout_back)
	LinearLayout mBack;

	@InjectView(R.id.text_back)
	TextView mTvBack;

	@InjectView(R.id.text_finish)
	TextView mTvFinish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_event_delete_reason);
		getActionBar().hide();

			
		// Asks for the soft keyboard when the window opens so the reason can be typed at once.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		initData();

		initListener();

	}

	private void initData() {

		mTvBack.setText(R.string.event_delete_reason);

	}

	private void initListener() {

		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// No result is set here, so the caller gets the default canceled result.
				EventDeleteReasonActivity.this.finish();
			}
		});

		mTvFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performAction();

			}
		});

	}

	private void performAction() {

		// 返回删除原因
		Intent intent = new Intent();
		// Surrounding whitespace is trimmed, and an empty entry is still returned as an empty
		// string.
		String reason = mDeleteReason.getEditableText().toString().trim();
		
		intent.putExtra("reason", reason);

		setResult(RESULT_OK, intent);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		finish();

	}
	
	
}
