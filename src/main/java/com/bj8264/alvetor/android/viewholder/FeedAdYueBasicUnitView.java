/*
 * Builds a block for a feed list from a list of CustomerFeed entries: a header, then one row per
 * entry with the author's avatar, name and a content line. update clears the block and rebuilds it
 * from the list it is given. getView reads that stored list by index, so update must run first.
 * The view is the click listener for the header, each row and each avatar. Rows carry their index
 * and entry as keyed tags, which onClick reads back to build the Intent it starts. The other
 * item-view callbacks do nothing.
 */
package com.bj8264.alvetor.android.viewholder;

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
import com.bj8264.alvetor.android.activities.YueBanActivity2;
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FeedAdYueBasicUnitView extends FrameLayout implements IItemView, View.OnClickListener {

	private Context context;
	private LinearLayout mLinearLayoutContaier;
	
	private List<CustomerFeed> mAdYueFeedList;
	
	public FeedAdYueBasicUnitView(Context context) {
		super(context);
		this.context = context;
		
		View contentView = LayoutInflater.from(context).inflate(R.layout.widget_feed_adv_yue_basic_unit_view, null);
		mLinearLayoutContaier = (LinearLayout) contentView.findViewById(R.id.linear_widget_feed_adv_yue);
		addView(contentView);
	}
	
	/**
	 * The object must be a List of CustomerFeed; the unchecked cast only fails when an element is
	 * read. Removing all children first stops a reused view from keeping rows from an earlier
	 * list. An empty list yields only the header.
	 */
	@Override
	public void update(Object obj, int position) {
		mAdYueFeedList = (List<CustomerFeed>) obj;
		mLinearLayoutContaier.removeAllViews();
		updateAdHead(mLinearLayoutContaier);
		for (int i = 0; i < mAdYueFeedList.size(); i++) {
			mLinearLayoutContaier.addView(getView(i));
		}
	}
	
	/**
	 * A new header is inflated on each rebuild and given its fixed label. A tap on its layout
	 * reaches onClick through that layout's id.
	 */
	private void updateAdHead(LinearLayout linearLayout) {
		View adHeadView = LayoutInflater.from(context).inflate(R.layout.widget_feed_adv_head, null);
		TextView textButton = (TextView) adHeadView.findViewById(R.id.btn_feed_adv_head);
		LinearLayout mLinearFeedAdvHead = (LinearLayout) adHeadView.findViewById(R.id.linear_widget_feed_adv_head);
		
		textButton.setText("热门约伴");
		
		mLinearFeedAdvHead.setOnClickListener(this);
		
		linearLayout.addView(adHeadView);
	}
	
	public View getView(int position) {
		final CustomerFeed  customerFeed = mAdYueFeedList.get(position);
		View contentView = LayoutInflater.from(context).inflate(R.layout.widget_feed_adv_yue, null);
		
		CircleImageView imageHeadPic = (CircleImageView) contentView
				.findViewById(R.id.image_widget_feed_adv_avatar);
		TextView name = (TextView) contentView.findViewById(R.id.text_widget_feed_adv_name);
		TextView desc = (TextView) contentView.findViewById(R.id.text_widget_feed_adv_description);
		LinearLayout mLinearFeedAdvYue = (LinearLayout) contentView.findViewById(R.id.linear_widget_feed_adv_yue);
		
		
		// Two keyed tags on each clickable view let the shared onClick recover both the row index
		// and its entry without looking them up in the list.
		imageHeadPic.setTag(R.id.position,position);
		imageHeadPic.setTag(R.id.entity,mAdYueFeedList.get(position));
		mLinearFeedAdvYue.setTag(R.id.position,position);
		mLinearFeedAdvYue.setTag(R.id.entity,mAdYueFeedList.get(position));
		
		// Any exception while loading the avatar is swallowed so the rest of the row is still
		// built, and the image keeps what the layout gives it.
		try {
			FeedUtils.setImageViewHeadicon(context, imageHeadPic,customerFeed.getAuthor().getPicUrl());
		}catch (Exception e) {
		}
		imageHeadPic.setOnClickListener(this);

		
		name.setText(customerFeed.getAuthor().getName());
		Feed feed = customerFeed.getFeed();
		// A state other than 0 or 1 leaves the description as the layout inflated it.
		if(feed.getState() == 0){// normal
			String content = customerFeed.getFeed().getContent();
			desc.setText(content);
		}else if(feed.getState() == 1){//is deleted.
			desc.setText(context.getString(R.string.feed_deleted));
		}
		
		mLinearFeedAdvYue.setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.linear_widget_feed_adv_yue:
				// The position extra is the row index minus one, so the first row sends -1 and the
				// third row sends 1.
				int posittion = (Integer) v.getTag(R.id.position);
				CustomerFeed mCFeed = (CustomerFeed) v.getTag(R.id.entity);
				Intent intent = new Intent(context, FeedDetailActivity.class);
				intent.putExtra("customerFeed", mCFeed);
				intent.putExtra("position", posittion - 1);
				if(mCFeed.getFeed().getType()==1){// yueban feed
					intent.putExtra("isYueban", true);
				}
				context.startActivity(intent);
				break;
			case R.id.linear_widget_feed_adv_head:
				context.startActivity(new Intent(context,YueBanActivity2.class).putExtra("startPage", 0));
				break;
			// Logs an analytics event, then opens the author's profile with the name, id and
			// picture url taken from the tagged entry.
			case R.id.image_widget_feed_adv_avatar:// author avatar
				MobclickAgent.onEvent(context, "feed_author_click");
				CustomerFeed tempCustomFeed = (CustomerFeed) v.getTag(R.id.entity);
				UserBasic user = tempCustomFeed.getAuthor();
				Intent i = new Intent(context, PersonActivity.class);
				i.putExtra("user_name", user.getName());
				i.putExtra("user_id", user.getUserId());
				i.putExtra("headicon", user.getPicUrl());
				context.startActivity(i);
				break;

			default:
				break;
		}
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
