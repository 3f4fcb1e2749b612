package com.bj8264.alvetor.android.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.WheelView;

/**
 * Bottom popup with a wheel of head counts (1 to MAX_PEOPLE_NUM) for publishing an event. The
 * confirm button goes to the caller's listener carrying the chosen count under R.id.tag.
 */
public class SelectEventPeopleNumPopupWindow extends PopupWindow {

	public static final int MAX_PEOPLE_NUM = 200;

	private View mMenuView;
	private WheelView mWvPeopleNum;
	private TextView mTvConfirm;
	private TextView mTvCancel;

	public SelectEventPeopleNumPopupWindow(Context context, View.OnClickListener itemOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popup_window_select_event_people_num, null);
		mWvPeopleNum = (WheelView) mMenuView.findViewById(R.id.wheelview_event_people_num);
		mTvConfirm = (TextView) mMenuView.findViewById(R.id.popup_window_button_confirm);
		mTvCancel = (TextView) mMenuView.findViewById(R.id.popup_window_button_cancel);

		String[] items = new String[MAX_PEOPLE_NUM];
		for (int i = 0; i < MAX_PEOPLE_NUM; i++) {
			items[i] = String.valueOf(i + 1);
		}
		mWvPeopleNum.setItems(items);
		mTvConfirm.setTag(R.id.tag, 1);
		mWvPeopleNum.addChangingListener(new com.bj8264.alvetor.android.listener.OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				mTvConfirm.setTag(R.id.tag, newValue + 1);
			}
		});
		mTvConfirm.setOnClickListener(itemOnClick);
		mTvCancel.setOnClickListener(new View.OnClickListener() {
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

	/** Puts the wheel on the given count (1-based). */
	public void setPeopleNum(int num) {
		mWvPeopleNum.setCurrentItem(num - 1);
		mTvConfirm.setTag(R.id.tag, mWvPeopleNum.getCurrentItem() + 1);
	}
}
