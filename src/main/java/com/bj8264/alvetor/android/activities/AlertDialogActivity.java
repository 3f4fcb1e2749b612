package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;

/**
 * A dialog screen. Extras: "title", "msg" (each shown when given), "editTextShow" (shows an input
 * box), "cancel" (shows a cancel button). OK returns RESULT_OK with the typed text as "edittext";
 * cancel or back returns RESULT_CANCELED.
 */
public class AlertDialogActivity extends BaseActivity {
	private TextView mTitle;
	private TextView mMsg;
	private EditText mEditText;
	private Button mBtnCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alert_dialog);
		mTitle = (TextView) findViewById(R.id.alert_dialog_title);
		mMsg = (TextView) findViewById(R.id.alert_dialog_msg);
		mEditText = (EditText) findViewById(R.id.alert_dialog_edittext);
		mBtnCancel = (Button) findViewById(R.id.alert_dialog_btn_cancel);
		findViewById(R.id.alert_dialog_btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra("edittext", mEditText.getText().toString()));
				finish();
			}
		});
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String msg = intent.getStringExtra("msg");
		if (title != null) {
			mTitle.setText(title);
			mTitle.setVisibility(View.VISIBLE);
		} else {
			mTitle.setVisibility(View.GONE);
		}
		if (msg != null) {
			mMsg.setText(msg);
			mMsg.setVisibility(View.VISIBLE);
		} else {
			mMsg.setVisibility(View.GONE);
		}
		mEditText.setVisibility(intent.getBooleanExtra("editTextShow", false) ? View.VISIBLE : View.GONE);
		mBtnCancel.setVisibility(intent.getBooleanExtra("cancel", false) ? View.VISIBLE : View.GONE);
	}
}
