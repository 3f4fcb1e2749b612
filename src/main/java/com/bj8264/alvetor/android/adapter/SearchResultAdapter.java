/*
 * Shows a list of users in a ListView, each row with a head portrait, name, description and a
 * follow-status icon, and lets the user follow or unfollow from that icon. getView builds or
 * reuses a row holder, binds the user at that position and tags the status icon with the position.
 * onClick reads that tag back and starts a follow or unfollow request, passing this adapter as its
 * IFollowUserable callback target. follow and unfollow then change the cached relation type and
 * redraw the list.
 */
package com.bj8264.alvetor.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.IFollowUserable;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.method.FollowUserMethod;
import com.bj8264.alvetor.android.method.UnfollowUserMethod;
import com.bj8264.alvetor.android.models.entity.DataError;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter implements View.OnClickListener, IFollowUserable {

	private Context context;
	/**
	 * Held by reference: both refresh methods clear it or add to it in place, so the caller's list
	 * changes too.
	 */
	private List<CustomerRecommendUser> list;
	private LayoutInflater inflater;
	private static final String TAG = "UserAdapter";
	private ListView listview;
	private ImageLoader imageloader;
	/**
	 * The same request code is used for follow and unfollow; netError shows its toast whatever
	 * code arrives.
	 */
	private static final int REQUEST_FOLLOW = 1;

	public SearchResultAdapter(Context context, List<CustomerRecommendUser> list, ListView listview) {
		this.context = context;
		this.list = list;
		this.listview = listview;

		inflater = LayoutInflater.from(context);

		imageloader = VolleyNet.getInstance(context).getImageLoader();

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CustomerRecommendUser getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Empties the shared list, including the caller's copy of it, and redraws the now-empty view.
	 */
	public void refresh() {
		list.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Appends instead of replacing and skips null entries; call refresh() first to show a new
	 * result set rather than extend the old one.
	 */
	public void refresh(List<CustomerRecommendUser> lists) {
		for (CustomerRecommendUser crUser : lists) {
			if (crUser != null) {
				list.add(crUser);
			}
		}
		this.notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.widget_user_list_unit, null);
			holder = new ViewHolder();
			holder.headicon = (CircleImageView) convertView.findViewById(R.id.netimageview_widget_user_list_unit_headicon);
			holder.username = (TextView) convertView.findViewById(R.id.textview_widget_user_list_unit_username);
			holder.recomdInfo = (TextView) convertView.findViewById(R.id.textview_widget_user_list_unit_recomd_info);
			holder.status = (ImageView) convertView.findViewById(R.id.iv_widget_user_unit_status);
			holder.mImgSelect = (ImageView) convertView.findViewById(R.id.img_vw_group_user_select);
			// This row layout has a selection marker that this adapter always hides.
			holder.mImgSelect.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CustomerRecommendUser user = getItem(position);

		// Asks for an image sized to the avatar view's layout width.
		String url = HeadPortraitUtils.getHeadPortraitUrl(
				holder.headicon.getLayoutParams().width, 
				user.getUserBasic().getPicUrl());

		holder.headicon.setImageUrl(url, imageloader);
		holder.username.setText(user.getUserBasic().getName() + "");
		holder.recomdInfo.setText(
				(user.getUserBasic().getContent() != null && !"null".equals(user.getUserBasic().getContent()) ? user.getUserBasic().getContent() : "") + "");
		
		// Rewritten on every bind because a recycled row can now show a different position;
		// onClick indexes the list with this tag.
		holder.status.setTag(R.id.position, position);
		holder.status.setOnClickListener(this);
		// Icon mapping: relation 0 shows ic_unfollow; relation 1 with opposite 1, or relation 3,
		// shows ic_follow_each; relation 1 with opposite 0 shows ic_followed. Anything else hides
		// the icon, e.g. relation 1 with opposite 2, or relation 2.
		if (user.getRelationType() == 0) {
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setBackgroundResource(R.drawable.ic_unfollow);
		}else if(user.getRelationType() == 1 && user.getOppositeRelationType() == 1){
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setBackgroundResource(R.drawable.ic_follow_each);
		}else if(user.getRelationType() == 3){
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setBackgroundResource(R.drawable.ic_follow_each);
		}else if(user.getRelationType() == 1 && user.getOppositeRelationType() == 0){
			holder.status.setVisibility(View.VISIBLE);
			holder.status.setBackgroundResource(R.drawable.ic_followed);
		}else{
			holder.status.setVisibility(View.GONE);
		}

		return convertView;
	}

	public class ViewHolder {
		public CircleImageView headicon;// 头像
		public TextView username;// 名称
		public TextView recomdInfo;// 推荐理由
		public ImageView status;// 关注状态
		// 查看用户是否选中
		private ImageView mImgSelect;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_widget_user_unit_status:
				Log.e(TAG, "count clicked");
				MobclickAgent.onEvent(context,"discover_follow_click");
				// The position tag comes from getView, so it matches the list index as of the last
				// bind.
				int position = (Integer) v.getTag(R.id.position);
				// Relation 0 sends a follow and 1 or 3 sends an unfollow. 2 and other values send
				// nothing.
				if (list.get(position).getRelationType() == 0) {
					new FollowUserMethod(position, context, Utils.getCurrentUserId(context), list
							.get(position).getUserBasic().getUserId(), this,
							REQUEST_FOLLOW).follow();
				} else if (list.get(position).getRelationType() == 1
						|| list.get(position).getRelationType() == 3) {
					new UnfollowUserMethod(position, context, Utils.getCurrentUserId(context), list
							.get(position).getUserBasic().getUserId(), this,
							REQUEST_FOLLOW).unfollow();
				} else if (list.get(position).getRelationType() == 2) {

				}
				break;

			default:
				break;
		}
	}

	@Override
	public void netSuccess(int requestCode) {
	}

	@Override
	public void netError(int requestCode, DataError error) {
		// Every network failure gets the same generic toast; no cached relation is changed.
		Utils.toastCommonNetError(context);
	}

	@Override
	public void follow(int position) {
		// Only the own relation becomes 1, and the opposite relation is kept, so a user with
		// opposite 1 then shows ic_follow_each and one with opposite 0 shows ic_followed.
		list.get(position).setRelationType(1);
		this.notifyDataSetChanged();
	}

	@Override
	public void unfollow(int position) {
		// Resets the relation to 0 even when it was 3, so the icon returns to ic_unfollow.
		list.get(position).setRelationType(0);
		this.notifyDataSetChanged();
	}

	@Override
	public void block(int position) {
	}

	@Override
	public void unblock(int position) {
	}

	@Override
	public void followFail(int position) {
		
	}

}
