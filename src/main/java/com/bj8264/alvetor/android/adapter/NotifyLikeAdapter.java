package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bj8264.alvetor.android.adapter.item.NotifyLikeItem;
import com.bj8264.alvetor.android.models.customer.CustomerPraise;

import java.util.List;

/**
 * Rows of the "who liked me" list. It keeps the caller's list, so rows added to that list show
 * after notifyDataSetChanged. Each row is a NotifyLikeItem, reused when the list view hands one back.
 */
public class NotifyLikeAdapter extends BaseAdapter {

	private List<CustomerPraise> list;
	private Context context;

	public NotifyLikeAdapter(List<CustomerPraise> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotifyLikeItem item;
		if (convertView instanceof NotifyLikeItem) {
			item = (NotifyLikeItem) convertView;
		} else {
			item = new NotifyLikeItem(context);
		}
		item.update(list.get(position), position);
		return item;
	}
}
