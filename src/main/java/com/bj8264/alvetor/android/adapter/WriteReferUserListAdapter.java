package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bj8264.alvetor.android.adapter.item.WriteReferUserItem;
import com.bj8264.alvetor.android.interfaces.IRefreshReferPeople;
import com.bj8264.alvetor.android.models.customer.CustomerUser;
import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.util.List;

/**
 * The fans to pick from when mentioning people in a new feed, sorted by the first letter of their
 * names. A row is shown selected when its user is in the referred-user list.
 */
public class WriteReferUserListAdapter extends BaseAdapter {

	private Context context;
	private List<CustomerUser> list;
	private ListView listview;
	private IRefreshReferPeople listener;
	private List<UserBasic> referUserList;

	public WriteReferUserListAdapter(Context context, List<CustomerUser> list, ListView listview,
			IRefreshReferPeople listener, List<UserBasic> referUserList) {
		this.context = context;
		this.list = list;
		this.listview = listview;
		this.listener = listener;
		// The screen's own selection list: rows add to it and remove from it through the listener.
		this.referUserList = referUserList;
	}

	/**
	 * Shows another list (the users filtered by the typed text).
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
			convertView = new WriteReferUserItem(context, listener);
		}
		CustomerUser user = list.get(position);
		user.setSelected(isReferred(user.getUserBasic()));
		((WriteReferUserItem) convertView).update(user, position);
		return convertView;
	}

	private boolean isReferred(UserBasic userBasic) {
		if (referUserList == null || userBasic == null) {
			return false;
		}
		for (UserBasic referred : referUserList) {
			if (referred.getUserId() == userBasic.getUserId()) {
				return true;
			}
		}
		return false;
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
