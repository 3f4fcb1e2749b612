package com.bj8264.alvetor.android.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.listener.OnWheelChangedListener;
import com.bj8264.alvetor.android.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom popup with day, hour and minute wheels for PublishEventTimeSettingActivity. Action type 0
 * picks the meeting time (shown HH:mm, value yyyyMMddHHmmss), type 1 the enrolment deadline
 * (shown MM-dd HH:mm, value epoch seconds). The confirm view reaches the caller's listener with the
 * type under R.id.tag, the text under R.id.eventTimeShow and the value under R.id.eventTimeDetail.
 */
public class SelectEventDateTimePopupWindow extends PopupWindow implements OnWheelChangedListener {

	/** Days offered from today on. */
	private static final int DAY_COUNT = 90;

	private View mMenuView;
	private WheelView mWvDay;
	private WheelView mWvHour;
	private WheelView mWvMinute;
	private TextView mTvConfirm;
	private int mActionType;
	private Date[] mDays;

	public SelectEventDateTimePopupWindow(Context context, View.OnClickListener itemOnClick, int actionType) {
		super(context);
		mActionType = actionType;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popup_window_select_event_date_time, null);
		mWvDay = (WheelView) mMenuView.findViewById(R.id.wheelview_event_day);
		mWvHour = (WheelView) mMenuView.findViewById(R.id.wheelview_event_hour);
		mWvMinute = (WheelView) mMenuView.findViewById(R.id.wheelview_event_minute);
		mTvConfirm = (TextView) mMenuView.findViewById(R.id.widget_textview_confirm);
		TextView tvCancel = (TextView) mMenuView.findViewById(R.id.widget_textview_cancel);

		SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
		Calendar calendar = Calendar.getInstance();
		mDays = new Date[DAY_COUNT];
		String[] days = new String[DAY_COUNT];
		for (int i = 0; i < DAY_COUNT; i++) {
			mDays[i] = calendar.getTime();
			days[i] = dayFormat.format(mDays[i]);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		String[] hours = new String[24];
		for (int i = 0; i < 24; i++) {
			hours[i] = String.format(Locale.CHINA, "%02d", i);
		}
		String[] minutes = new String[60];
		for (int i = 0; i < 60; i++) {
			minutes[i] = String.format(Locale.CHINA, "%02d", i);
		}
		mWvDay.setItems(days);
		mWvHour.setItems(hours);
		mWvMinute.setItems(minutes);
		// The meeting time only needs hour and minute; its day is the event's start day.
		mWvDay.setVisibility(actionType == 0 ? View.GONE : View.VISIBLE);
		mWvDay.addChangingListener(this);
		mWvHour.addChangingListener(this);
		mWvMinute.addChangingListener(this);
		updateTags();

		mTvConfirm.setOnClickListener(itemOnClick);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		updateTags();
	}

	private void updateTags() {
		Calendar c = Calendar.getInstance();
		c.setTime(mDays[mWvDay.getCurrentItem()]);
		c.set(Calendar.HOUR_OF_DAY, mWvHour.getCurrentItem());
		c.set(Calendar.MINUTE, mWvMinute.getCurrentItem());
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		Date date = c.getTime();
		mTvConfirm.setTag(R.id.tag, mActionType);
		if (mActionType == 0) {
			mTvConfirm.setTag(R.id.eventTimeShow, new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
			mTvConfirm.setTag(R.id.eventTimeDetail, new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(date));
		} else {
			mTvConfirm.setTag(R.id.eventTimeShow, new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date));
			mTvConfirm.setTag(R.id.eventTimeDetail, String.valueOf(date.getTime() / 1000));
		}
	}
}
