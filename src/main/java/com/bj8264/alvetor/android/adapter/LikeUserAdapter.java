package com.bj8264.alvetor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;

import java.util.List;

/**
 * The row of avatars of the users who liked a feed, on the feed detail screen.
 */
public class LikeUserAdapter extends BaseAdapter {

	private Context context;
	private List<UserBasic> list;

	public LikeUserAdapter(Context context, List<UserBasic> list) {
		this.context = context;
		// Kept by reference: the screen trims the list to what fits and calls notifyDataSetChanged.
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.widget_feed_detail_like_user, null);
		}
		CircleImageView headicon = (CircleImageView) convertView.findViewById(R.id.circleimage_widget_feed_detail_like_user);
		headicon.setDefaultImageResId(R.drawable.image_user_headicon_temp);
		headicon.setImageUrl(list.get(position).getPicUrl(), VolleyNet.getInstance(context).getImageLoader());
		return convertView;
	}
}
