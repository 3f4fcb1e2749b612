/*
 * Shows one notification that someone liked the user's post or marked the user's answer as
 * helpful. update casts its argument to CustomerPraise and picks a branch by praise type. Type 0
 * fills the preview from the feed and its first picture, type 2 fills it from the reply, and any
 * other type leaves the preview and the label as an earlier bind left them. Both branches also set
 * the label line and its icon. After the branch, the time is bound, then the liker's avatar, name
 * and profile-opening click. The remaining interface callbacks are empty.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.PersonActivity;
import com.bj8264.alvetor.android.interfaces.IItemView;
import com.bj8264.alvetor.android.models.customer.CustomerPraise;
import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.Praise;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

/**
 * Child views are public fields looked up once in the constructor and rebound on every update.
 */
public class NotifyLikeItem extends FrameLayout implements IItemView {
	public TextView username;
	public CircleImageView headicon;
	public TextView mFeedContent;
	public TextView mLikedContent;
	public TextView time;
	public NetworkImageView mNetImgFirstPic;

	private View view;
	private Context context;

	@SuppressLint("InflateParams")
	public NotifyLikeItem(Context context) {
		super(context);
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.activity_notify_reply_and_like_unit,
				null);
		headicon = (CircleImageView) view.findViewById(R.id.circleimageview_user_headicon);
		username = (TextView) view.findViewById(R.id.textview_username);
		time = (TextView) view.findViewById(R.id.textview_time);
		mFeedContent = (TextView) view.findViewById(R.id.textview_feed_content);
		mLikedContent = (TextView) view.findViewById(R.id.textview_reply_content);
		mNetImgFirstPic = (NetworkImageView) view.findViewById(R.id.networkimageview_feed_first_pic);

		// Inflating with a null parent drops the root's layout_* attributes, so the row is
		// attached with FrameLayout's default parameters.
		addView(view);
	}

	@Override
	public void update(Object object, int pos) {

		// Throws ClassCastException if the row is bound to anything other than a CustomerPraise;
		// pos is not read.
		CustomerPraise cp = (CustomerPraise) object;

		Picture firstPic = cp.getFirstFeedPic();

		// 对相应的字段进行赋值

		// 如果是赞的帖子
		if (cp.getPraise().getType() == 0) {
			updatePraiseFeed(cp.getFeed(), firstPic);
		} else if (cp.getPraise().getType() == 2) {
			updatePraiseReply(cp.getReply());
		}

		updatePraiseTime(cp.getPraise());

		// 设置头像和用户名
		updateUserInfo(cp.getUserBasic());
	}

	/**
	 * A null feed and a feed whose state is 1 both show the deleted-post text; otherwise the first
	 * picture wins over text when it has a non-empty URL.
	 */
	private void updatePraiseFeed(Feed feed, Picture firstPic) {
		if (feed != null) {
			if (feed.getState() == 1) {
				mNetImgFirstPic.setVisibility(View.GONE);
				mFeedContent.setVisibility(View.VISIBLE);
				mFeedContent.setText(R.string.feed_deleted);
			} else {
				// 如果第一张图片为不为空，并且能获取到图片信息，就显示图片
				if (firstPic != null
						&& !StringUtils.isStringEmpty(firstPic.getUrl())) {
					mNetImgFirstPic.setVisibility(View.VISIBLE);
					mFeedContent.setVisibility(View.GONE);

					// The picture request is sized to the preview's width from its layout params.
					FeedUtils.setImageView(context, mNetImgFirstPic, mNetImgFirstPic
							.getLayoutParams().width, firstPic.getUrl());
				} else { // 显示文字
					mNetImgFirstPic.setVisibility(View.GONE);
					mFeedContent.setVisibility(View.VISIBLE);
					mFeedContent.setVisibility(View.VISIBLE);
					// Type 2 feeds show their title, every other type shows its content, both
					// passed through strFromServer.
					if (feed.getType() == 2) {
						mFeedContent.setText(StringUtils.strFromServer(feed.getTitle()));
					} else {
						mFeedContent.setText(StringUtils.strFromServer(feed.getContent()));
					}
				}
			}
		} else {
			mNetImgFirstPic.setVisibility(View.GONE);
			mFeedContent.setVisibility(View.VISIBLE);
			mFeedContent.setText(R.string.feed_deleted);
		}

		// setCompoundDrawables draws nothing without bounds, so they are set here to the
		// drawable's minimum size.
		Drawable mDLeft = getResources().getDrawable(R.drawable.icon_notify_liked);
		mDLeft.setBounds(0, 0, mDLeft.getMinimumWidth(), mDLeft.getMinimumHeight());
		mLikedContent.setCompoundDrawables(mDLeft, null, null, null);
		mLikedContent.setText("赞了你的帖子");
		// The single-argument setTextSize is in scaled pixels.
		mLikedContent.setTextSize(12);
		mLikedContent.setTextColor(getResources().getColor(R.color.alvetor_name));
	}

	/**
	 * A null reply and a reply whose state is not 0 both show the deleted-answer text; the picture
	 * is always hidden in this branch.
	 */
	private void updatePraiseReply(Reply reply) {
		if (reply != null) {
			mNetImgFirstPic.setVisibility(GONE);
			mFeedContent.setVisibility(View.VISIBLE);
			mFeedContent.setVisibility(View.VISIBLE);

			// 如果回复没被删除，显示回复内容，如果已经删除了，显示该回复已经被删除了的信息
			if (reply.getState() == 0) {
				mFeedContent.setText(StringUtils.strFromServer(reply.getContent()));
			} else {
				mFeedContent.setText(R.string.feed_question_answer_is_deleted);
			}
		} else {
			mNetImgFirstPic.setVisibility(GONE);
			mFeedContent.setVisibility(View.VISIBLE);
			mFeedContent.setText(R.string.feed_question_answer_is_deleted);
		}

		Drawable mDLeft = getResources().getDrawable(R.drawable.icon_question_detail_helped);
		mDLeft.setBounds(0, 0, mDLeft.getMinimumWidth(), mDLeft.getMinimumHeight());
		mLikedContent.setCompoundDrawables(mDLeft, null, null, null);
		mLikedContent.setText("觉得你的回答有帮助");
		mLikedContent.setTextSize(12);
		mLikedContent.setTextColor(getResources().getColor(R.color.alvetor_name));
	}

	private void updatePraiseTime(Praise praise) {

		// Any exception, including a null praise or a time it cannot format, falls back to the
		// fixed text.
		try {
			time.setText(TimeUtils.getShowTime(praise.getTime()));
		} catch (Exception e) {
			time.setText("时间记错了...");
		}

	}

	/** 更新用户信息 **/
	private void updateUserInfo(final UserBasic userBasic) {
		// A null user leaves the avatar, name and click listener from the previous bind in place.
		if (userBasic != null) {
			String picUrl = HeadPortraitUtils.getHeadPortraitUrl(
					headicon.getLayoutParams().width, userBasic.getPicUrl(),
					userBasic.getPicUrlHeader());
			headicon.setImageUrl(picUrl, VolleyNet.getInstance(context)
					.getImageLoader());

			username.setText(userBasic.getName());

			// 设置头像事件
			headicon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Records an analytics event under this id before opening the profile.
					MobclickAgent.onEvent(context, "notify_like_author_click");
					// 进入个人页
					Intent intent = new Intent(context, PersonActivity.class);
					// Lets startActivity work when context is not an Activity, which would
					// otherwise throw.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("user_name", userBasic.getName());
					intent.putExtra("user_id", userBasic.getUserId());
					intent.putExtra("headicon", userBasic.getPicUrl());
					context.startActivity(intent);
				}
			});
		}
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
	public boolean hasPraiseId() {
		// Always reports false.
		return false;
	}

	@Override
	public void replyUpdate() {
	}

	@Override
	public void replyPlus() {
	}

	@Override
	public void updateFeed(int pos) {
	}

	@Override
	public void followUpdtae(int uid, int f, Boolean isAttention) {
	}

	@Override
	public void blockFeedUpdate() {
	}

	@Override
	public void unBlockFeedUpdate() {
	}

}
