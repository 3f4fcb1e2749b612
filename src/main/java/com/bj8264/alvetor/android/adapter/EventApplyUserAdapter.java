/*
 * Supplies a list-style widget with one avatar cell per EventFollower and reuses cells through a
 * tagged ViewHolder. Each cell shows the avatar, sized through HeadPortraitUtils for one user
 * type, and a flag image for followers whose apply status is 1.
 */
package com.bj8264.alvetor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.EventFollower;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.ScreenUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;

import java.util.List;

public class EventApplyUserAdapter extends BaseAdapter {
	@SuppressWarnings("unused")
	private static final String TAG = "LikeUserAdapter";

	private Context context;
	private List<EventFollower> list;

	public EventApplyUserAdapter(Context context, List<EventFollower> list) {
		this.context = context;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A fresh cell is inflated with no parent and its two child views are cached in the tag;
		// recycled cells reuse the cached holder and skip the lookups.
		if (convertView == null) {
			Log.e(TAG, "convertView = null");
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.widget_event_detail_apply_user_unit, null);
			
			viewHolder = new ViewHolder();
			viewHolder.image = (CircleImageView) convertView
					.findViewById(R.id.circleimage_widget_feed_detail_like_user);
			viewHolder.leaderImage = (ImageView) convertView
					.findViewById(R.id.imageview_leader_flag);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Log.e(TAG, "head Url = " + list.get(position).getAvatar());
		
		viewHolder.image.setDefaultImageResId(R.drawable.image_user_headicon_temp);
		
		String url = "";
		// For user type 2 the stored avatar becomes a URL through HeadPortraitUtils at the 36 dp
		// size converted by ScreenUtils.dip2px. Any other type uses the avatar string directly as
		// the URL.
		if(list.get(position).getUsertype() == 2) {
			url = HeadPortraitUtils.getHeadPortraitUrl(ScreenUtils.dip2px(
					context, 36.0F), list.get(position).getAvatar(), null);
		} else {
			url = list.get(position).getAvatar();
		}

		viewHolder.image.setImageUrl(url, 
				VolleyNet.getInstance(context).getImageLoader());
		
		// Both branches set visibility because a recycled cell may still carry the previous
		// follower's flag state.
		if(list.get(position).getApplystatus() == 1) {
			viewHolder.leaderImage.setVisibility(View.VISIBLE);
		} else {
			viewHolder.leaderImage.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class ViewHolder {
		public CircleImageView image;
		public ImageView leaderImage;
	}

}
