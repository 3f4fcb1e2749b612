/*
 * Shows up to three option labels taken from the intent extras "option1" to "option3". Tapping one
 * returns its index as "which_pressed" with RESULT_OK and closes the screen. A touch that reaches
 * the activity itself closes it without setting a result.
 */
package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.bj8264.alvetor.android.R;

import java.util.ArrayList;
import java.util.List;

public class OptionsDialog extends BaseActivity {
	List<TextView> optionsTextViewList = new ArrayList<TextView>();
	List<String> optionsStrList = new ArrayList<String>();
	@InjectView(R.id.dialog_option_1) TextView mTextViewOption1;
	@InjectView(R.id.dialog_option_2) TextView mTextViewOption2;
	@InjectView(R.id.dialog_option_3) TextView mTextViewOption3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_options);
		optionsTextViewList.add(mTextViewOption1);
		optionsTextViewList.add(mTextViewOption2);
		optionsTextViewList.add(mTextViewOption3);
		
		// Null or empty extras are skipped and later ones move up: with only option1 and option3
		// set, option3's text fills the second view, and tapping it returns index 1.
		String infoStr;
		infoStr = getIntent().getStringExtra("option1");
		if (infoStr != null && !infoStr.isEmpty()) {
			optionsStrList.add(infoStr);
		}
		infoStr = getIntent().getStringExtra("option2");
		if (infoStr != null && !infoStr.isEmpty()) {
			optionsStrList.add(infoStr);
		}
		infoStr = getIntent().getStringExtra("option3");
		if (infoStr != null && !infoStr.isEmpty()) {
			optionsStrList.add(infoStr);
		}
		setOptions(optionsStrList);
	}
	
	/**
	 * @param strList 最多3条
	 */
	public void setOptions(List<String> strList) {
		// Stops after three entries because only three views exist; views past the end of strList
		// keep the state the layout gives them.
		for (int i = 0; i < strList.size() && i <= 2; i++) {
			final int index = i;
			optionsTextViewList.get(i).setText(strList.get(i));
			optionsTextViewList.get(i).setVisibility(View.VISIBLE);
			optionsTextViewList.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// index is the position in the filtered list, not the number of the extra it
					// came from.
					setResult(RESULT_OK, new Intent().putExtra("which_pressed", index));
					finish();
				}
			});
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
