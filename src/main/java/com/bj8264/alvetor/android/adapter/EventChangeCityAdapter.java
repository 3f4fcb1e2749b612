/*
 * Lists city choices as text cells. The cell whose name matches the city passed in gets a selected
 * background and white text; the rest get the plain background and light black text.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventChangeCity;

import java.util.List;

public class EventChangeCityAdapter extends BaseAdapter {
	private Context context;
	public List<EventChangeCity> mList; // 数据列表
	private TextView item_text;
	private String mCityName;

	public EventChangeCityAdapter(Context context, List<EventChangeCity> list, String cityName) {
		this.context = context;
		this.mList = list;
		this.mCityName = cityName;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public EventChangeCity getItem(int position) {
		if (mList != null && mList.size() != 0) {
			return mList.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Inflates a new cell on every call instead of reusing the passed-in view, so no state
		// carries across rows.
		view = LayoutInflater.from(context).inflate(R.layout.channel_item,	null);
		item_text = (TextView) view.findViewById(R.id.text_item);

		EventChangeCity mChannel = getItem(position);
		
		item_text.setText(mChannel.getName());

		// equals compares exactly, so a name that differs from the current city only in case or
		// spacing is not highlighted.
		if(mChannel.getName().equals(mCityName)) {
			item_text.setBackgroundResource(R.drawable.subscribe_item_selected_bg);
			item_text.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			item_text.setBackgroundResource(R.drawable.subscribe_item_bg);
			item_text.setTextColor(context.getResources().getColor(R.color.black_light));
		}

		return view;
	}
	
}
