/*
 * Supplies a grid of hot cities, one text cell per EventCity showing its name. Cells are recycled
 * through a ViewHolder kept in each view's tag, so on reuse only the text is set again.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventCity;

import java.util.List;

/**
 * 城市Gridview适配器
 */
public final class HotCityGridAdapter extends BaseAdapter {

	private LayoutInflater mInflater; // 获得LAYOUT里面的控件
	private List<EventCity> list;

	public HotCityGridAdapter(Context context, List<EventCity> list) {
		this.list = list;
		// The inflater is fetched once from the context and reused for every cell.
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return list.size();
	}

	@Override
	public final Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is the position, so it is not tied to a particular city.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// With a null parent the cell layout's root layout parameters are not applied against
			// the grid.
			convertView = mInflater.inflate(R.layout.item_hot_city, null);
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.city_hot_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.textView.setText(list.get(position).getName());
		return convertView;
	}

	private final class ViewHolder {
		TextView textView;
	}
}
