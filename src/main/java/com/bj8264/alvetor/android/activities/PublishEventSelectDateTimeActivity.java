package com.bj8264.alvetor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.widget.ZwActionBar;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date, or a date and a time, and returns it to the caller.
 * "tag" 62: the collect time (showDateTime "MM-dd HH:mm", collectDateTime yyyyMMddHHmmss);
 * 63: the apply end time (showDateTime "yyyy-MM-dd HH:mm", timeStamp in milliseconds);
 * both start from "timestamp" (epoch seconds) when given.
 * 64: a birthday, date only (get_to_show_date yyyy.MM.dd, collectDateTime yyyyMMdd000000),
 * starting from "birthday" (yyyyMMddHHmmss) when given.
 */
public class PublishEventSelectDateTimeActivity extends BaseActivity implements View.OnClickListener {

	public static final int TAG_COLLECT_TIME = 62;
	public static final int TAG_APPLY_END_TIME = 63;
	public static final int TAG_BIRTHDAY = 64;

	private DatePicker mDatePicker;
	private TimePicker mTimePicker;
	private Button mBtnOk;

	private int mTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_event_select_date_time);
		mDatePicker = (DatePicker) findViewById(R.id.datepicker_select_date);
		mTimePicker = (TimePicker) findViewById(R.id.timepicker_select_time);
		mBtnOk = (Button) findViewById(R.id.button_select_date_time_ok);
		mTag = getIntent().getIntExtra("tag", TAG_BIRTHDAY);
		ZwActionBar actionBar = getCustomerActionBar();
		actionBar.setTitle(mTag == TAG_BIRTHDAY ? "选择出生日期" : "选择时间");
		actionBar.setLeftStartAction(new ZwActionBar.BackAction(this, R.drawable.icon_title_back));
		initData();
		mBtnOk.setOnClickListener(this);
	}

	private void initData() {
		Calendar calendar = Calendar.getInstance();
		if (mTag == TAG_BIRTHDAY) {
			mTimePicker.setVisibility(View.GONE);
			String birthday = getIntent().getStringExtra("birthday");
			Date date = StringUtils.isStringEmpty(birthday) ? null : TimeUtils.parse(birthday, TimeUtils.datePattern);
			if (date != null) {
				calendar.setTime(date);
			}
			// 出生日期不能晚于今天
			mDatePicker.setMaxDate(System.currentTimeMillis());
		} else {
			String timestamp = getIntent().getStringExtra("timestamp");
			if (!StringUtils.isStringEmpty(timestamp)) {
				try {
					calendar.setTimeInMillis(Long.valueOf(timestamp) * 1000);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			mTimePicker.setIs24HourView(true);
			mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
			mTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		}
		mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.button_select_date_time_ok) {
			return;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		if (mTag == TAG_BIRTHDAY) {
			calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(), 0, 0, 0);
		} else {
			calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
					mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute(), 0);
		}
		Date date = calendar.getTime();
		Intent data = new Intent();
		if (mTag == TAG_BIRTHDAY) {
			data.putExtra("get_to_show_date", TimeUtils.format(date, TimeUtils.ymdPatternSc2));
			data.putExtra("collectDateTime", TimeUtils.format(date, TimeUtils.datePattern));
		} else if (mTag == TAG_COLLECT_TIME) {
			data.putExtra("showDateTime", TimeUtils.format(date, TimeUtils.eventmdhmPattern));
			data.putExtra("collectDateTime", TimeUtils.format(date, TimeUtils.datePattern));
		} else {
			data.putExtra("showDateTime", TimeUtils.format(date, TimeUtils.eventymdhmPattern));
			data.putExtra("timeStamp", String.valueOf(date.getTime()));
		}
		setResult(RESULT_OK, data);
		finish();
	}
}
