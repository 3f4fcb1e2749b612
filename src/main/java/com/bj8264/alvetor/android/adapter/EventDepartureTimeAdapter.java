/*
 * Lists departure dates for a goods item, one row per GoodsSpecInfo with a price and a date
 * followed by a weekday label. Rows are recycled through a ViewHolder stored in the tag. The start
 * time is read as a seconds value and formatted through TimeUtils patterns.
 */
package com.bj8264.alvetor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.GoodsSpecInfo;
import com.bj8264.alvetor.android.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EventDepartureTimeAdapter extends BaseAdapter {
	@SuppressWarnings("unused")
	private static final String TAG = "EventDepartureTimeAdapter";

	private Context context;
	private List<GoodsSpecInfo> mList;

	public EventDepartureTimeAdapter(Context context, List<GoodsSpecInfo> list) {
		this.context = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		if (mList == null) {
			return 0;
		} else {
			return mList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_event_detail_departure_time, null);

			ViewHolder viewHolder = new ViewHolder();
			viewHolder.mTvPrice = (TextView) convertView
					.findViewById(R.id.textview_item_event_detail_departure_time_price);
			viewHolder.mTvTime = (TextView) convertView
					.findViewById(R.id.textview_item_event_detail_departure_time);

			convertView.setTag(viewHolder);
		}

		// The tag is read on both paths because it is set only when a row is first inflated.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		GoodsSpecInfo goodsSpecInfo = mList.get(position);

		holder.mTvPrice.setText("\u00a5" + goodsSpecInfo.getPrice());

		// Appending "000" turns the seconds value into milliseconds as text, e.g. 86400 becomes
		// 86400000, which timestampFormat parses into a Date.
		String time = timestampFormat(goodsSpecInfo.getStart_time() + "000", TimeUtils.mdPattern3);
		
		// The time is formatted and parsed back through datePattern. The result's Date.getDay() (0
		// for Sunday up to 6) is passed to TimeUtils.getDayFromInt for the label.
		String time1 = timestampFormat(goodsSpecInfo.getStart_time() + "000", TimeUtils.datePattern);
		Date date = TimeUtils.parse(time1, TimeUtils.datePattern);
		
		holder.mTvTime.setText(time + " " + TimeUtils.getDayFromInt(context, date.getDay()));

		return convertView;
	}

	private class ViewHolder {
		public TextView mTvPrice;
		public TextView mTvTime;
	}

	/**
	 * Uses the default locale and time zone, so the shown date follows the device settings; a
	 * non-numeric time makes Long.parseLong throw NumberFormatException.
	 */
	private String timestampFormat(String time, String timePattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(timePattern);
		return sdf.format(new Date(Long.parseLong(time)));
	}

}
