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
 * User list (follows, fans, group members to pick). Each row is a UserItem: in group-list mode it
 * shows a select toggle, otherwise a follow button.
 */
public class UserListAdapter extends BaseAdapter {

	private Context context;
	private List<CustomerUser> list;
	private ListView listview;
	private boolean isGroupList;

	public UserListAdapter(Context context, List<CustomerUser> list, ListView listview, boolean isGroupList) {
		this.context = context;
		// Kept by reference: the caller fills the list and calls notifyDataSetChanged.
		this.list = list;
		this.listview = listview;
		this.isGroupList = isGroupList;
	}

	/**
	 * Shows another list (e.g. the users filtered by a keyword).
	 */
	public void updateListView(List<CustomerUser> list) {
		this.list = list;
		notifyDataSetChanged();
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

	/**
	 * Position of the first user whose sort letter is the given letter, -1 if none.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			String sortStr = list.get(i).getSortLetters();
			if (sortStr != null && sortStr.length() > 0
					&& Character.toUpperCase(sortStr.charAt(0)) == Character.toUpperCase(section)) {
				return i;
			}
		}
		return -1;
	}
}
