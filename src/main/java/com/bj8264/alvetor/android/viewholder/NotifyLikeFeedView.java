/*
 * Renders one notification row saying another user liked the current user's post. update casts the
 * item to CustomerPraise and loads the liker's avatar through the shared Volley image loader. It
 * then shows the liker's name, the relative time and the post text, and makes the avatar open that
 * user's profile. The inflated child is kept in a field so update can hide the whole row for posts
 * whose type is not 0. The other IItemView callbacks do nothing.
 */
package com.bj8264.alvetor.android.viewholder;

import android.annotation.SuppressLint;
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
import com.bj8264.alvetor.android.models.customer.CustomerPraise;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.umeng.analytics.MobclickAgent;

/**
 *小秘书 点赞帖子条目 
 */
public class NotifyLikeFeedView extends FrameLayout implements IItemView {

	public CircleImageView headicon;

	public TextView username;

	public TextView time;

	public TextView content;

	public TextView likeWhat;
	/**
	 * Kept for the image loader, the string lookup and starting the profile screen from the click
	 * listener.
	 */
	private Context context;
	/**
	 * The inflated child; update changes its visibility rather than this frame's.
	 */
	private View view;

	@SuppressLint("InflateParams")
	public NotifyLikeFeedView(Context context) {
		super(context);

		this.context = context;
		view = LayoutInflater.from(context).inflate(
				R.layout.widget_notify_like_feed, null);
		headicon = (CircleImageView) view
				.findViewById(R.id.circleimage_widget_notify_like_pic_user_headicon);
		username = (TextView) view
				.findViewById(R.id.textview_widget_notify_like_pic_username);
		time = (TextView) view
				.findViewById(R.id.textview_widget_notify_like_pic_time);
		content = (TextView) view
				.findViewById(R.id.textview_widget_notify_like_feed_feed_content);

		likeWhat = (TextView) view
				.findViewById(R.id.textview_widget_notify_like_pic_like_what);

		addView(view);
	}

	@Override
	public void update(Object customerLike, int position) {

		// The item must be a CustomerPraise with non-null user info; only the feed may be null.
		final CustomerPraise cp = (CustomerPraise) customerLike;
		
		// A deleted post (null feed) still shows, so the row can say it was deleted. For example,
		// feed type 0 stays visible, while type 1 hides the child with GONE.
		if(cp.getFeed() == null || cp.getFeed().getType()==0){
			view.setVisibility(View.VISIBLE);
		}else {
			view.setVisibility(View.GONE);
		}

		// The avatar URL is built for the icon's layout width, so the requested image matches the
		// displayed size.
		String url = HeadPortraitUtils.getHeadPortraitUrl(headicon.getLayoutParams().width,cp
				.getUserBasic().getPicUrl());
		
		headicon.setImageUrl(url, VolleyNet
				.getInstance(context).getImageLoader());
		
		username.setText(cp.getUserBasic().getName());
        // Any failure formatting the praise time, such as a missing praise, shows a fixed
        // placeholder text instead of breaking the row.
        try{
		time.setText(TimeUtils.getShowTime(cp.getPraise().getTime()));
        }catch(Exception e){
		time.setText("时间记错了...");
        }
		// 若动态被删除，则显示“已删除动态”
		if (cp.getFeed() == null) {
			content.setVisibility(View.VISIBLE);
			content.setText(context.getString(R.string.feed_deleted));
		} else if (cp.getFeed().getContent() == null
				|| cp.getFeed().getContent().length() == 0) {
			// A null or empty post body collapses the text view so no blank line remains.
			content.setVisibility(View.GONE);
		} else {
			content.setVisibility(View.VISIBLE);
			content.setText(StringUtils.strFromServer(cp.getFeed().getContent()));
		}

		likeWhat.setText("赞了你的帖子");

		// A new listener is set on every update. It replaces the previous item's listener when the
		// row is reused.
		headicon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MobclickAgent.onEvent(context, "notify_like_author_click");

				UserBasic user = cp.getUserBasic();

				Intent intent = new Intent(context, PersonActivity.class);
				// NEW_TASK lets the profile screen start even when the stored context is not an
				// Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("user_name", user.getName());
				intent.putExtra("user_id", user.getUserId());
				intent.putExtra("headicon", user.getPicUrl());
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Only update does work in this row; the like, reply, follow and block callbacks below are
	 * empty.
	 */
	@Override
	public void likeUpdate() {

	}

	@Override
	public void replyUpdate() {

	}

	@Override
	public void followUpdtae(int followState, int position,
			Boolean isRequestSuccess) {

	}

	@Override
	public void likePlus(long reply_id) {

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

	@Override
	public boolean hasPraiseId() {
		return false;
	}

}
