/*
 * Provides a date-picking screen. A DayPickerView reports a single day or a range through the
 * DatePickerController callbacks, which keep either beginSingle or the beginDate and endDate pair.
 * The top-right text button returns the choice to the caller as "begin_date" and "end_date" extras
 * with RESULT_OK. The "tag" extra decides whether a lone start day may be returned with an empty
 * end date (TAG_CAN_SELECT_PENDING) or whether a full range is required
 * (TAG_CAN_NOT_SELECT_PENDING).
 */
package com.bj8264.alvetor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class SelectDateActivity extends BaseActivity implements DatePickerController{
	@InjectView(R.id.pickerView)
	DayPickerView dayPickerView;

	@InjectView(R.id.layout_back)
	LinearLayout mNavBackBtn;
	@InjectView(R.id.text_back)
	TextView mBackText;
	@InjectView(R.id.text_finish)
	TextView mNavUnknow;
	public static final int TAG_CAN_SELECT_PENDING = 0;
	public static final int TAG_CAN_NOT_SELECT_PENDING = 1;
	
	/**
	 * Counts single-day taps; the button label is reset only on odd counts, so the 1st and 3rd
	 * taps reset it and the 2nd does not.
	 */
	private int num = 0;
	private String beginDate;
	private String endDate;
	private String beginSingle;
	private int mTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_date);
		initData();
		mBackText.setText("选择出行时间");
		if(mTag == TAG_CAN_NOT_SELECT_PENDING){
			mNavUnknow.setText(R.string.confirm);
		}else{
			mNavUnknow.setText("待定");
		}
		dayPickerView = (DayPickerView)findViewById(R.id.pickerView);
		dayPickerView.setController(this);
		mNavUnknow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// In this mode a lone start day is not enough: endDate must be set, which happens
				// only after a range is picked.
				if(mTag == TAG_CAN_NOT_SELECT_PENDING){
					if ((beginSingle == null) && (beginDate == null)){
						Toast.makeText(SelectDateActivity.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
					}else if(endDate == null){
						Toast.makeText(SelectDateActivity.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
					}else{
						Intent intent = new Intent();
						intent.putExtra("begin_date", beginDate);
						intent.putExtra("end_date", endDate);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				}else{//已点击待定按钮  会有以下两种逻辑
					// In pending mode a lone start day is returned with an empty end date.
					if((beginSingle != null) && (beginSingle.length() > 0)){//1.待定  有开始时间
						Intent intent = new Intent();
						intent.putExtra("begin_date", beginSingle);
						intent.putExtra("end_date", "");
						setResult(Activity.RESULT_OK, intent);
						finish();
					}else{//2.待定  无开始时间
						if((beginDate != null) && (endDate != null)){//2.1有date范围
							Intent intent = new Intent();
							intent.putExtra("begin_date", beginDate);
							intent.putExtra("end_date", endDate);
							setResult(Activity.RESULT_OK, intent);
							finish();
						}else{//2.2无任何date
							Toast.makeText(SelectDateActivity.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
		mNavBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void initData(){
		try{
			// Falls back to TAG_CAN_SELECT_PENDING when no "tag" extra is given.
			mTag = getIntent().getIntExtra("tag", TAG_CAN_SELECT_PENDING);		
		}catch(Exception e){
			e.printStackTrace();
			mTag = TAG_CAN_SELECT_PENDING;
		}
	}

	@Override
	public int getMaxYear() {
		Calendar c = Calendar.getInstance();
		// Returns the current year plus one as the picker's maximum year.
		return c.get(Calendar.YEAR) + 1;
	}

	@Override
	public void onDayOfMonthSelected(int year, int month, int day) {
		Log.e("Day Selected", day + " / " + month + " / " + year);
		Calendar c = Calendar.getInstance();
		c.set(year, month, day);
		Date date = c.getTime();
		beginSingle = TimeUtils.format(date, TimeUtils.datePattern);
		num ++;
		if(num % 2 != 0){
			if(mTag == TAG_CAN_NOT_SELECT_PENDING){
				mNavUnknow.setText(R.string.confirm);
			}else{
				mNavUnknow.setText("待定");
			}
		}
		// A single-day pick discards any earlier range; a range pick clears beginSingle. As a
		// result, at most one kind of selection is kept.
		beginDate = null;
		endDate = null;
	}

	@Override
	public void onDateRangeSelected(
			SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
		Log.e("Date range selected", selectedDays.getFirst().toString() + " --> " + selectedDays.getLast().toString());
		Date begin = selectedDays.getFirst().getDate();
		Date end = selectedDays.getLast().getDate();
		if((begin != null) && (end != null)){
			// Orders the pair so beginDate is never after endDate; picking the 20th and then the
			// 10th yields the 10th as beginDate and the 20th as endDate.
			if(begin.getTime() <= end.getTime()){
				beginDate = TimeUtils.format(begin, TimeUtils.datePattern);
				endDate = TimeUtils.format(end, TimeUtils.datePattern);
			}else{
				beginDate = TimeUtils.format(end, TimeUtils.datePattern);
				endDate = TimeUtils.format(begin, TimeUtils.datePattern);
			}
			mNavUnknow.setText("确定");
			beginSingle = null;
		}
	}
}
