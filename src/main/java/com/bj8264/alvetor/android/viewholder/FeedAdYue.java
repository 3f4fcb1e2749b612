/*
 * Row view for a feed list that shows one feed's author avatar, author name and content text.
 * update casts the passed object to CustomerFeed, keeps it in a field and fills the three views in
 * turn. Tapping the avatar logs an analytics event and opens the author's profile screen. The
 * other item-view callbacks do nothing, and hasPraiseId always returns false.
 */
package com.bj8264.alvetor.android.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.umeng.analytics.MobclickAgent;

public class FeedAdYue extends FrameLayout implements IItemView {

	private Context context;
	private CustomerFeed feed;
	private CircleImageView avatar;					// 发布者头像
	private TextView username;						// 发布者名字
	private TextView desc;							// 说说内容
	
	public FeedAdYue(Context context) {
		super(context);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.widget_feed_adv_yue, null);
		avatar = (CircleImageView) view.findViewById(R.id.image_widget_feed_adv_avatar);
		username = (TextView) view.findViewById(R.id.text_widget_feed_adv_name);
		desc = (TextView) view.findViewById(R.id.text_widget_feed_adv_description);
		addView(view);
	}

	@Override
	public void update(Object data, int feedPosition) {
		// Any data that is not a CustomerFeed fails here with a ClassCastException before any view
		// is touched.
		feed = (CustomerFeed) data;
		updateHeadicon(feed, feedPosition);
		updateUsername(feed, feedPosition);
		updateContent(feed, feedPosition);
	}

	@Override
	public void likeUpdate() {
		
	}

	@Override
	public void likePlus(long praiseId) {
		
	}
	
	@Override
	public void likeMinus() {
		
	}

	@Override
	public void replyUpdate() {
		
	}

	@Override
	public void replyPlus() {
		
	}
	@Override
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {
	}

	@Override
	public boolean hasPraiseId() {
		return false;
	}

	@Override
	public void blockFeedUpdate() {
		
	}

	@Override
	public void updateFeed(final int feedPosition) {
		
	}

	@Override
	public void unBlockFeedUpdate() {
		
	}

	/**
	 * 更新头像
	 */
	private void updateHeadicon(final CustomerFeed feed, final int feedPosition) {
		// Exceptions from the image request are swallowed, so the click listener, name and content
		// are still bound.
		try {
			avatar.setImageUrl(feed.getAuthor().getPicUrl(),
					VolleyNet.getInstance(context).getImageLoader());
		} catch (Exception e) {
		}
		// A new listener is set on every update and captures this call's feed, so a tap opens the
		// author bound most recently.
		avatar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "feed_author_click");
				UserBasic user = feed.getAuthor();
				// The profile screen receives the author's name, id and avatar URL as extras keyed
				// user_name, user_id and headicon.
				Intent intent = new Intent(context, PersonActivity.class);
				intent.putExtra("user_name", user.getName());
				intent.putExtra("user_id", user.getUserId());
				intent.putExtra("headicon", user.getPicUrl());
				context.startActivity(intent);
			}
		});
	}

	/**
	 * 更新发布者名字
	 */
	private void updateUsername(final CustomerFeed feed, final int feedPosition) {
		username.setText(feed.getAuthor().getName());
	}

	/**
	 * 更新说说内容
	 */
	private void updateContent(final CustomerFeed feed, final int feedPosition) {
		// feed内容
		if (feed.getFeed().getState() == 0) {
			String feedContent = feed.getFeed().getContent();
			
			desc.setText(feedContent);
		} else if (feed.getFeed().getState() == 1) {
			// State 1 replaces the text with the deleted-feed string resource. Any state other
			// than 0 or 1 leaves desc as it was.
			desc.setText(context.getString(R.string.feed_deleted));
		}
	}
}
