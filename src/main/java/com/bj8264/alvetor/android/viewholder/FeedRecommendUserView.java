/*
 * Shows a row of recommended users in a feed list, with one inflated card per user holding an
 * avatar, sex icon, name and reason text. update copies the incoming list into a field and
 * rebuilds the container from it. getView reads that field by index, so update must run first.
 * Each card gets its own click listener that opens that user's profile. The other item-view
 * callbacks do nothing, and hasPraiseId answers false.
 */
package com.bj8264.alvetor.android.viewholder;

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
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.widget.HorizontalListView;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class FeedRecommendUserView extends FrameLayout implements IItemView {

	private Context context;
	private List<CustomerRecommendUser> mRecommendUserList;
	private FeedRecommendUserAdapter mAdapter;
	
	private HorizontalListView mHlRecommentUser;
	private LinearLayout mLinearRecommentUser;
	
	public FeedRecommendUserView(Context context) {
		super(context);
		this.context = context;
		
		View contentView = LayoutInflater.from(context).inflate(R.layout.widget_feed_recommend_user, null);
		mHlRecommentUser = (HorizontalListView) contentView.findViewById(R.id.listview_feed_recommend_user);
		mLinearRecommentUser = (LinearLayout) contentView.findViewById(R.id.linear_feed_recommend_user);
		addView(contentView);
	}
	/**
	 * Clearing the container first stops a reused view from stacking cards from an earlier list.
	 * Copying the entries into a new ArrayList owned by this view means later adds or removals on
	 * the caller's list cannot shift the indexes getView reads.
	 */
	@Override
	public void update(Object obj, int position) {
		mLinearRecommentUser.removeAllViews();
		List<CustomerRecommendUser> list = (List<CustomerRecommendUser>) obj;
		mRecommendUserList = new ArrayList<CustomerRecommendUser>();
		mRecommendUserList.addAll(list);
		for (int i = 0; i < mRecommendUserList.size(); i++) {
			mLinearRecommentUser.addView(getView(i));
		}
	}
	
	public View getView(int position) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.widget_feed_recommend_user_unit, null);
		
		CircleImageView imageHeadPic = (CircleImageView) contentView.findViewById(R.id.circleimage_widget_recommend_user_head);
		ImageView imageSex = (ImageView) contentView.findViewById(R.id.imageview_recommend_user_sex);
		TextView name = (TextView) contentView.findViewById(R.id.tv_recommend_user_name);
		TextView reason = (TextView) contentView.findViewById(R.id.tv_recommend_user_reason);
		final CustomerRecommendUser customerRecommendUser = mRecommendUserList.get(position);
		// The avatar url is sized from the width set in the image's layout params, and the image
		// is loaded through the shared Volley image loader.
		String url = HeadPortraitUtils.getHeadPortraitUrl(imageHeadPic.getLayoutParams().width, customerRecommendUser.getUserBasic().getPicUrl());
		imageHeadPic.setImageUrl(url, VolleyNet.getInstance(context).getImageLoader());
		
		// Sex 0 selects the girl icon; any other value selects the boy icon.
		if (customerRecommendUser.getUserBasic().getSex() == 0) {
			imageSex.setImageResource(R.drawable.icon_girl_info);
		} else {
			imageSex.setImageResource(R.drawable.icon_boy_info);
		}
		
		name.setText(customerRecommendUser.getUserBasic().getName());
		reason.setText(customerRecommendUser.getReason());
		
		// The listener captures this card's entry as a final local, so each card opens its own
		// user's profile with name, id and picture url as extras.
		contentView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserBasic user = customerRecommendUser.getUserBasic();
				Intent i = new Intent(context, PersonActivity.class);
				i.putExtra("user_name", user.getName());
				i.putExtra("user_id", user.getUserId());
				i.putExtra("headicon", user.getPicUrl());
				context.startActivity(i);
			}
		});
		return contentView;
	}
	@Override
	public void likeUpdate() {
	}

	@Override
	public void replyUpdate() {
	}
	@Override
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {
	}
	@Override
	public void likePlus(long praiseId) {
	}

	@Override
	public boolean hasPraiseId() {
		return false;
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
	@Override
	public void updateFeed(int position) {
	}

}
