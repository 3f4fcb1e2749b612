package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.widget.WheelView;
import com.bj8264.alvetor.android.widget.ZwActionBar;

/**
 * Picks the do-not-disturb hours for SettingDoNotDisturbActivity. It receives "beginTime" and
 * "endTime" as "HHmmss" strings (e.g. "070000") and returns the chosen whole hours in the same form
 * under the same keys. The range may pass midnight (23 - 07).
 */
public class SettingDoNotDisturbTimeActivity extends BaseActivity {

	private WheelView mWheelBegin;
	private WheelView mWheelEnd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_do_not_disturb_time);
		initActionbar();
		initView();
	}

	private void initActionbar() {
		ZwActionBar zw = getCustomerActionBar();
		zw.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		zw.setTitle(getString(R.string.do_not_disturb_time));
		zw.addAction(new ConfirmAction());
	}

	private void initView() {
		String[] hours = new String[24];
		for (int i = 0; i < 24; i++) {
			hours[i] = String.format("%02d时", i);
		}
		mWheelBegin = (WheelView) findViewById(R.id.wheel_do_not_disturb_begin);
		mWheelEnd = (WheelView) findViewById(R.id.wheel_do_not_disturb_end);
		mWheelBegin.setItems(hours);
		mWheelEnd.setItems(hours);
		mWheelBegin.setCurrentItem(getHour(getIntent().getStringExtra("beginTime"), 0));
		mWheelEnd.setCurrentItem(getHour(getIntent().getStringExtra("endTime"), 7));
	}

	/**
	 * The hour of an "HHmmss" string, or the default when it is empty or not a number.
	 */
	private static int getHour(String time, int defaultHour) {
		if (StringUtils.isStringEmpty(time) || time.length() < 2) {
			return defaultHour;
		}
		try {
			return Integer.parseInt(time.substring(0, 2));
		} catch (NumberFormatException e) {
			return defaultHour;
		}
	}

	private class ConfirmAction extends ZwActionBar.AbstractAction {

		public ConfirmAction() {
			super(SettingDoNotDisturbTimeActivity.this.getString(R.string.confirm));
		}

		@Override
		public void performAction(View view) {
			Intent data = new Intent();
			data.putExtra("beginTime", String.format("%02d0000", mWheelBegin.getCurrentItem()));
			data.putExtra("endTime", String.format("%02d0000", mWheelEnd.getCurrentItem()));
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
