package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bj8264.alvetor.android.adapter.item.NotifyReplyItem;
import com.bj8264.alvetor.android.models.customer.CustomerReply;

import java.util.List;

/**
 * Rows of the "replies to me" list. It keeps the caller's list, so rows added to that list show
 * after notifyDataSetChanged. Each row is a NotifyReplyItem, reused when the list view hands one back.
 */
public class NotifyReplyAdapter extends BaseAdapter {

	private List<CustomerReply> list;
	private Context context;

	public NotifyReplyAdapter(List<CustomerReply> list, Context context) {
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
		NotifyReplyItem item;
		if (convertView instanceof NotifyReplyItem) {
			item = (NotifyReplyItem) convertView;
		} else {
			item = new NotifyReplyItem(context, convertView);
		}
		item.update(list.get(position), position);
		return item;
	}
}
