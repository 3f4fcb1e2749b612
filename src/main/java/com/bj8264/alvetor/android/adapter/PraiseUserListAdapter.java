package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bj8264.alvetor.android.adapter.item.UserItem;
import com.bj8264.alvetor.android.interfaces.IItemView;
import com.bj8264.alvetor.android.models.customer.CustomerUser;

import java.util.List;

/**
 * The users who liked a feed (or applied), one UserItem a row with its follow button.
 */
public class PraiseUserListAdapter extends BaseAdapter {

	private Context context;
	private List<CustomerUser> list;
	private ListView listview;
	private boolean isGroupList;

	public PraiseUserListAdapter(Context context, List<CustomerUser> list, ListView listview, boolean isGroupList) {
		this.context = context;
		// Kept by reference: the caller adds each loaded page and calls notifyDataSetChanged.
		this.list = list;
		this.listview = listview;
		this.isGroupList = isGroupList;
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
			convertView = new UserItem(context, isGroupList);
		}
		((IItemView) convertView).update(list.get(position), position);
		return convertView;
	}
}
