/*
 * Feeds a ListView with one row per recommended user. getView inflates or reuses a row and fills
 * it with the user's head picture, sex icon, name and recommendation reason. It also makes the
 * whole row open PersonActivity for that user. The list passed to the constructor is kept as
 * given, so the owner must call notifyDataSetChanged after changing it.
 */
package com.bj8264.alvetor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;

import java.util.List;

public class FeedRecommendUserAdapter extends BaseAdapter {

	private static final String TAG = "LikeUserAdapter";
	private List<CustomerRecommendUser> list;
	private Context context;

	public FeedRecommendUserAdapter(Context context,
			List<CustomerRecommendUser> list) {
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
		// The id is just the position, so ids shift whenever items are inserted or removed.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row is inflated only when the ListView has none to reuse; its child views are found
		// once, cached in a ViewHolder and stored as the view's tag, so later binds skip
		// findViewById.
		if (convertView == null) {
			Log.e(TAG, "convertView = null");
			// With a null parent the root layout's own layout parameters are not applied against
			// the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.widget_feed_recommend_user_unit, null);
			viewHolder = new ViewHolder();
			viewHolder.imageHeadPic = (CircleImageView) convertView .findViewById(R.id.circleimage_widget_recommend_user_head);
			viewHolder.imageSex = (ImageView) convertView.findViewById(R.id.imageview_recommend_user_sex);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_recommend_user_name);
			viewHolder.reason = (TextView) convertView.findViewById(R.id.tv_recommend_user_reason);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final CustomerRecommendUser customerRecommendUser = list.get(position);
		
		Log.e(TAG, "head Url = " + customerRecommendUser.getUserBasic().getPicUrl());
		// The placeholder and URL are set on every bind, not only on inflate, because a recycled
		// row still carries the previous user's picture settings.
		viewHolder.imageHeadPic
		.setDefaultImageResId(R.drawable.image_user_headicon_temp);
		viewHolder.imageHeadPic.setImageUrl(customerRecommendUser.getUserBasic()
				.getPicUrl(), VolleyNet.getInstance(context).getImageLoader());
		
		
		// Sex 0 selects the girl icon; every other value, including any unexpected code, shows the
		// boy icon.
		if (customerRecommendUser.getUserBasic().getSex() == 0) {

			viewHolder.imageSex.setImageResource(R.drawable.icon_girl_info);
		} else {

			viewHolder.imageSex.setImageResource(R.drawable.icon_boy_info);
		}
	
		viewHolder.name.setText(customerRecommendUser.getUserBasic().getName());
		viewHolder.reason.setText(customerRecommendUser.getReason());

		// A fresh listener is set on each bind so the click captures this position's user and
		// replaces the listener left from the view's previous use.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserBasic user = customerRecommendUser.getUserBasic();
				Intent intent = new Intent(context,
						PersonActivity.class);
				// PersonActivity receives the user's name, id and head picture URL under these
				// three extra keys.
				intent.putExtra("user_name", user.getName());
				intent.putExtra("user_id", user.getUserId());
				intent.putExtra("headicon", user.getPicUrl());
				context.startActivity(intent);
			}
		});
	
		return convertView;
	}

	/**
	 * Holds the four child views looked up once per inflated row.
	 */
	private class ViewHolder {
		public CircleImageView imageHeadPic;
		public ImageView imageSex;
		public TextView name;
		public TextView reason;
	}

}
