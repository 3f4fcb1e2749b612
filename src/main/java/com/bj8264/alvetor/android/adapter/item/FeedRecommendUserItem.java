/*
 * A feed row, built as a FrameLayout, that lists recommended users as one inflated unit view per
 * user inside a LinearLayout. update clears the container, copies the given list and builds one
 * unit for each entry through getView, which reads the copy by index. Each unit shows the user's
 * head portrait, sex icon, name and recommendation reason, and a tap on it opens that user's
 * person screen. The other interface callbacks do nothing.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.adapter.FeedRecommendUserAdapter;
import com.bj8264.alvetor.android.interfaces.IPromotionsItemView;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class FeedRecommendUserItem extends FrameLayout implements IPromotionsItemView {
	/**
	 * Used both to inflate the unit views and to start the person screen.
	 */
	private Context context;
	private HorizontalListView mHlRecommentUser;
	private FeedRecommendUserAdapter mAdapter;
	/**
	 * Copy of the list from the last update; getView indexes into it, so it must be filled before
	 * getView is called.
	 */
	private List<CustomerRecommendUser> mRecommendUserList;
	private LinearLayout mLinearRecommentUser;

	/**
	 * The layout is inflated with no parent; the two child views are found once here and then
	 * added as this frame's only child.
	 */
	public FeedRecommendUserItem(Context context) {
		super(context);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.widget_feed_recommend_user, null);
		mHlRecommentUser = (HorizontalListView)view.findViewById(R.id.listview_feed_recommend_user);
		mLinearRecommentUser=(LinearLayout)view.findViewById(R.id.linear_feed_recommend_user);
		addView(view);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void update(Object object, int position) {
		mLinearRecommentUser.removeAllViews();
		List<CustomerRecommendUser> list = (List<CustomerRecommendUser>) object;
		mRecommendUserList = new ArrayList<CustomerRecommendUser>();
		mRecommendUserList.addAll(list);
		for(int i=0;i<mRecommendUserList.size();i++){
			mLinearRecommentUser.addView(getView(i));
		}
	}

	/**
	 * The position must be a valid index into mRecommendUserList. The unit is built fresh on every
	 * call and is not cached.
	 */
	public View getView(int position) {
		View view=LayoutInflater.from(context).inflate(R.layout.widget_feed_recommend_user_unit, null);
		CircleImageView mImageHeadPic = (CircleImageView)view.findViewById(R.id.circleimage_widget_recommend_user_head);
		ImageView mImageSex = (ImageView) view.findViewById(R.id.imageview_recommend_user_sex);
		TextView name=(TextView)view.findViewById(R.id.tv_recommend_user_name);
		TextView reason=(TextView)view.findViewById(R.id.tv_recommend_user_reason);

		// Declared final so the click listener below can capture it. The tap then opens the person
		// screen for the user this unit was built for.
		final CustomerRecommendUser customerRecommendUser = mRecommendUserList.get(position);
		String headPortraitUrl = HeadPortraitUtils.getHeadPortraitUrl(
				mImageHeadPic.getLayoutParams().width,
				customerRecommendUser.getUserBasic().getPicUrl(), customerRecommendUser.getUserBasic().getPicUrlHeader());
		mImageHeadPic.setImageUrl(headPortraitUrl, VolleyNet.getInstance(context).getImageLoader());
		// A sex value of 0 selects the girl icon; any other value, for example 1, selects the boy
		// icon.
		if (customerRecommendUser.getUserBasic().getSex() == 0) {
				mImageSex.setImageResource(R.drawable.icon_girl_info);
		} else {
				mImageSex.setImageResource(R.drawable.icon_boy_info);
		}
		name.setText(customerRecommendUser.getUserBasic().getName());
		reason.setText(customerRecommendUser.getReason());
		
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UserBasic author = customerRecommendUser.getUserBasic();
				Intent intent = new Intent(context, PersonActivity.class);
				intent.putExtra("user_name", author.getName());
				intent.putExtra("user_id", author.getUserId());
				intent.putExtra("headicon", author.getPicUrl());
				context.startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * Like, reply, follow and block callbacks have no effect on this row.
	 */
	@Override
	public void likeUpdate() {

	}

	@Override
	public void replyUpdate() {

	}

	@Override
	public void followUpdtae(int feedPosition, int followingState, Boolean isRequestSuccess) {

	}

	@Override
	public void likePlus(long praiseId) {
	}

	@Override
	public void likeMinus() {

	}

	@Override
	public void blockFeedUpdate() {

	}

	@Override
	public void unBlockFeedUpdate() {

	}

	@Override
	public void replyPlus() {

	}

	/**
	 * This row never carries a praise id.
	 */
	@Override
	public boolean hasPraiseId() {
		return false;
	}

	/**
	 * Does nothing: only update rebuilds the unit views.
	 */
	@Override
	public void updateFeed(int position) {

	}

	@Override
	public void updatePromotions(int position) {

	}

}
