package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.Province;

import java.util.List;

/**
 * Adapter for the province list of SelectProvinceActivity. It holds the caller's list object, so
 * the caller adds to that list and calls notifyDataSetChanged.
 */
public class ProvinceAdapter extends BaseAdapter {
	private Context context;
	private List<Province> mList;

	public ProvinceAdapter(Context context, List<Province> list) {
		this.context = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Province getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) view.findViewById(R.id.text_item_province_name);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.name.setText(getItem(position).getName());
		return view;
	}

	private static class ViewHolder {
		TextView name;
	}
}
