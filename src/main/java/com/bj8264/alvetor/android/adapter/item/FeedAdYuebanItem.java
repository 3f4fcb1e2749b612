/*
 * Shows a block of promoted yueban feeds: a header followed by one row for each feed. update takes
 * a List<CustomerFeed>, clears the container and rebuilds the header and all rows. Each row's
 * avatar and outer layout carry the row index and the feed as tags. The shared onClick reads these
 * tags to open either the feed's detail screen or its author's profile. The remaining promotion
 * and feed callbacks do nothing.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.FeedDetailActivity;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.interfaces.IPromotionsItemView;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FeedAdYuebanItem extends FrameLayout implements IPromotionsItemView, View.OnClickListener{
	
	private LinearLayout mLinearLayoutContaier;
	private List<CustomerFeed> mAdYueFeedList;
	private Context context;

	public FeedAdYuebanItem(Context context) {
		super(context);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.widget_feed_adv_yue_basic_unit_view, null);
		mLinearLayoutContaier = (LinearLayout) view.findViewById(R.id.linear_widget_feed_adv_yue);
		addView(view);
	}

	@Override
	public void update(Object object, int position) {
		// Unchecked cast: the object passed in must be a List<CustomerFeed>, or the loop below
		// fails.
		this.mAdYueFeedList = (List<CustomerFeed>) object;
		// Clearing first keeps a re-bound view from stacking old rows under the new ones.
		mLinearLayoutContaier.removeAllViews();
		updateAdHead(mLinearLayoutContaier);
		for (int i = 0; i < mAdYueFeedList.size(); i++) {
			mLinearLayoutContaier.addView(getView(i));
		}
	}

	private void updateAdHead(LinearLayout linearLayout) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_feed_adv_head, null);
		TextView textButton = (TextView) view.findViewById(R.id.btn_feed_adv_head);
		LinearLayout mLinearFeedAdvHead = (LinearLayout) view
				.findViewById(R.id.linear_widget_feed_adv_head);
		textButton.setText("热门约伴");
		// The header uses this view as its click listener, but onClick only acts on the feed row
		// and avatar ids.
		mLinearFeedAdvHead.setOnClickListener(this);
		linearLayout.addView(view);
	}
	
	/**
	 * Reads from the list stored by update, so it must not be called before update.
	 */
	public View getView(int position) {
		CustomerFeed feed = null;
		View view = null;

		CircleImageView avatar = null;
		TextView username = null;
		TextView desc = null;
		LinearLayout mLinearFeedAdvYue = null;

		feed = mAdYueFeedList.get(position);
		view = LayoutInflater.from(context).inflate(
				R.layout.widget_feed_adv_yue, null);
		avatar = (CircleImageView) view
				.findViewById(R.id.image_widget_feed_adv_avatar);
		username = (TextView) view.findViewById(R.id.text_widget_feed_adv_name);
		desc = (TextView) view
				.findViewById(R.id.text_widget_feed_adv_description);
		mLinearFeedAdvYue = (LinearLayout) view
				.findViewById(R.id.linear_widget_feed_adv_yue);

		// 设置头像的tag
		avatar.setTag(R.id.position, position);
		// Both the index and the feed are stored on the avatar and on the row, so onClick can act
		// without looking the feed up again.
		avatar.setTag(R.id.entity, mAdYueFeedList.get(position));
		// 设置外面的LinearLayout的tag
		mLinearFeedAdvYue.setTag(R.id.position, position);
		mLinearFeedAdvYue.setTag(R.id.entity, mAdYueFeedList.get(position));
		// 设置头像
		try {
			// Any failure while loading the avatar is swallowed so that the rest of the row is
			// still filled in.
			FeedUtils.setImageViewHeadicon(context, avatar,
					feed.getAuthor().getPicUrl());
		} catch (Exception e) {
		}
		avatar.setOnClickListener(this);
		// 设置用户名
		username.setText(feed.getAuthor().getName());
		// 状态 0 为正常，1 为已删除
		if (feed.getFeed().getState() == 0) {
			String str = feed.getFeed().getContent();
			desc.setText(str);
		} else if (feed.getFeed().getState() == 1) {
			// Only states 0 and 1 set the description; any other state leaves the freshly inflated
			// text as it is.
			desc.setText(context.getString(R.string.feed_deleted));
		}
		mLinearFeedAdvYue.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_widget_feed_adv_yue:
			// The tag holds a boxed Integer, which is unboxed here.
			int position = (int) v.getTag(R.id.position);
			CustomerFeed feed = (CustomerFeed) v.getTag(R.id.entity);
			Intent feedDetail = new Intent(context, FeedDetailActivity.class);
			feedDetail.putExtra("customerFeed", feed);
			// The detail screen receives the row index minus one, so the first row (index 0) sends
			// -1.
			feedDetail.putExtra("position", position-1);
			// Type 1 feeds are flagged so that the detail screen can treat them as yueban posts.
			if (feed.getFeed().getType() == 1) {
				feedDetail.putExtra("isYueban", true);
			}
			context.startActivity(feedDetail);
			break;
		case R.id.image_widget_feed_adv_avatar:
			// An analytics event is recorded before the author's profile opens.
			MobclickAgent.onEvent(context, "feed_author_click");
			feed = (CustomerFeed) v.getTag(R.id.entity);
			UserBasic user = feed.getAuthor();
			Intent intent = new Intent(context, PersonActivity.class);
			intent.putExtra("user_name", user.getName());
			intent.putExtra("user_id", user.getUserId());
			intent.putExtra("headicon", user.getPicUrl());
			context.startActivity(intent);
			break;
		}
	}

	/**
	 * These interface callbacks have nothing to refresh in this block; hasPraiseId always reports
	 * false.
	 */
	@Override
	public void likeUpdate() {
	}

	@Override
	public void replyUpdate() {
	}

	@Override
	public void followUpdtae(int position, int resultCode, Boolean isPicAdded) {
	}

	@Override
	public void likePlus(long praiseId) {
	}

	@Override
	public void likeMinus() {
	}

	@Override
	public boolean hasPraiseId() {
		return false;
	}

	@Override
	public void updateFeed(int position) {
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
	public void updatePromotions(int position) {
	}

}
