package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.ZwActionBar;

/**
 * Edits one line of text (extra "data", e.g. a group's name). Saving returns RESULT_OK with the
 * trimmed text as "data"; back returns RESULT_CANCELED.
 */
public class EditActivity extends BaseActivity {

	private EditText mEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		ZwActionBar anActionBar = getCustomerActionBar();
		anActionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));

		mEditText = (EditText) findViewById(R.id.et_edit_data);
		String data = getIntent().getStringExtra("data");
		if (data != null) {
			mEditText.setText(data);
			mEditText.setSelection(data.length());
		}
		findViewById(R.id.btn_edit_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra("data", mEditText.getText().toString().trim()));
				finish();
			}
		});
	}
}
