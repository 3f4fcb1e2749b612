/*
 * Adapter that shows the name of each EventCity from a caller-supplied list in a row, reusing rows
 * through a ViewHolder kept in the view's tag. The constructor stores the list itself rather than
 * a copy, so later changes to it appear once the owner calls notifyDataSetChanged.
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

public final class CityListAdapter extends BaseAdapter {
	private List<EventCity> list;
	private LayoutInflater mInflater;

	public CityListAdapter(Context context, List<EventCity> list) {
		this.list = list;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return list.size();
	}

	public final Object getItem(int position) {
		return list.get(position);
	}

	public final long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items before it are
		// inserted or removed.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_city, null);
				holder.textView = (TextView) convertView.findViewById(R.id.city_other_text);
				convertView.setTag(holder);
			} else {
				// A recycled row already carries its holder, so findViewById runs only once per
				// inflated row.
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textView.setText(list.get(position).getName());

		return convertView;
	}

	private final class ViewHolder {
		TextView textView;
	}
}
