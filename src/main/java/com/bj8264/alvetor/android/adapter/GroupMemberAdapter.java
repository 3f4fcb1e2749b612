package com.bj8264.alvetor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.ICustomerUserDetail;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.user.request.FindUserBySourceUserId;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The members strip of the chat settings: one avatar and name per chat id (a user's id as a
 * string). A user found in the local database shows at once; any other is fetched once from the
 * server, and the strip redraws when it arrives. Until then the row shows the chat id.
 */
public class GroupMemberAdapter extends BaseAdapter {

	private Context context;
	private List<String> members;
	private Map<String, User> users = new HashMap<String, User>();
	private Set<String> requested = new HashSet<String>();

	public GroupMemberAdapter(Context context, List<String> members) {
		this.context = context;
		this.members = members;
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_group_member, null);
			holder = new ViewHolder();
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_group_member_avatar);
			holder.name = (TextView) convertView.findViewById(R.id.tv_group_member_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String memberId = members.get(position);
		User user = getUser(memberId);
		if (user != null) {
			holder.name.setText(user.getName());
			try {
				String url = HeadPortraitUtils.getHeadPortraitUrl(holder.avatar.getLayoutParams().width,
						user.getPicUrl(), user.getPicUrlHeader());
				holder.avatar.setImageUrl(url, VolleyNet.getInstance(context).getImageLoader());
			} catch (Exception e) {
				holder.avatar.setImageResource(R.drawable.image_user_headicon_temp);
			}
		} else {
			holder.name.setText(memberId);
			holder.avatar.setImageResource(R.drawable.image_user_headicon_temp);
		}
		return convertView;
	}

	private User getUser(final String memberId) {
		if (users.containsKey(memberId)) {
			return users.get(memberId);
		}
		User user = null;
		try {
			user = DBHelper.getInstance(context).getUserByUserId(memberId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (user != null) {
			users.put(memberId, user);
			return user;
		}
		if (requested.add(memberId)) {
			new FindUserBySourceUserId(context, memberId, new ICustomerUserDetail() {
				@Override
				public void setCustomerUserDetail(CustomerUserDetail cud) {
					if (cud != null && cud.getPersonalInfo() != null) {
						users.put(memberId, cud.getPersonalInfo());
						notifyDataSetChanged();
					}
				}

				@Override
				public void netSuccess(int requestCode) {
				}

				@Override
				public void netError(int requestCode, DataError error) {
				}
			}, 0).commit();
		}
		return null;
	}

	private static class ViewHolder {
		CircleImageView avatar;
		TextView name;
	}
}
