package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bj8264.alvetor.android.adapter.item.PicReplyItem;
import com.bj8264.alvetor.android.models.customer.CustomerReply;

import java.util.List;

/**
 * Replies to a picture, one PicReplyItem a row.
 */
public class PicReplyAdapter extends BaseAdapter {

	private Context context;
	private List<CustomerReply> list;

	public PicReplyAdapter(Context context, List<CustomerReply> list) {
		this.context = context;
		// Kept by reference: the caller fills the list and calls notifyDataSetChanged.
		this.list = list;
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
		if (convertView == null) {
			convertView = new PicReplyItem(context, parent);
		}
		((PicReplyItem) convertView).update(list.get(position), position);
		return convertView;
	}
}
