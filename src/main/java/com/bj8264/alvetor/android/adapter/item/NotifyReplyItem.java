/*
 * Shows one notification about a reply to the user's content. update casts its argument to
 * CustomerReply and binds, in order, the replier's avatar, name, time and profile click, an
 * optional quoted line of the reply being answered, the reply text and a preview of the feed. Most
 * of these steps sit in their own try/catch, so one missing part falls back to a default instead
 * of stopping the rest. The preview frame gets a click listener that opens a feed or question
 * detail screen chosen by feed type. The other interface callbacks are empty.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.FeedDetailActivity;
import com.bj8264.alvetor.android.activities.QuestionDetailActivity;
import com.bj8264.alvetor.android.interfaces.IItemView;
import com.bj8264.alvetor.android.listener.OnUserClickListener;
import com.bj8264.alvetor.android.models.customer.CustomerReply;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;

import java.io.Serializable;

/**
 * Child views are public fields found once in the constructor and rebound on every update.
 */
public class NotifyReplyItem extends FrameLayout implements IItemView {
	public TextView username;
	public TextView time;
	public FrameLayout mFlPicAndContent;
	public NetworkImageView mNetImgFirstPic;
	public TextView mTvFeedcontent;
	public TextView mTvReplyContent;
	public CircleImageView headicon;
	public TextView mTvToReplyContent;

	private View view;
	private Context context;

	private static final String TAG = "NotifyReplyFeed";

	@SuppressLint("InflateParams")
	public NotifyReplyItem(Context context, View v) {
		super(context);

		this.context = context;

		view = LayoutInflater.from(context).inflate(R.layout.activity_notify_reply_and_like_unit, null);
		headicon = (CircleImageView) view.findViewById(R.id.circleimageview_user_headicon);
		username = (TextView) view.findViewById(R.id.textview_username);
		time = (TextView) view.findViewById(R.id.textview_time);
		mNetImgFirstPic = (NetworkImageView) view.findViewById(R.id.networkimageview_feed_first_pic);
		mTvFeedcontent = (TextView) view.findViewById(R.id.textview_feed_content);
		mFlPicAndContent = (FrameLayout) view.findViewById(R.id.framelayout_pic_and_content);
		mTvToReplyContent = (TextView) view.findViewById(R.id.textview_to_reply_content);
		mTvReplyContent = (TextView) view.findViewById(R.id.textview_reply_content);

		addView(view);
	}

	@Override
	public void update(Object customerReply, int pos) {
		// Declared final so the preview click listener below can keep this bound reply; a
		// non-CustomerReply argument throws here, outside any try.
		final CustomerReply cr = (CustomerReply) customerReply;

		try {
			view.setVisibility(VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 设置图像
		try {
			// A null user makes this throw, and the catch shows the default head icon instead.
			String url = HeadPortraitUtils.getHeadPortraitUrl(headicon.getLayoutParams().width, cr.getUserBasic().getPicUrl(), cr
					.getUserBasic().getPicUrlHeader());
			headicon.setImageUrl(url, VolleyNet.getInstance(context).getImageLoader());
		} catch (Exception e1) {
			e1.printStackTrace();
			// 默认头像
			headicon.setImageResource(R.drawable.image_user_headicon_temp);

		}

		try {
			Log.e(TAG, cr.getUserBasic().getName());
			username.setText(cr.getUserBasic().getName());
		} catch (Exception e1) {
			// A missing user falls back to the literal text "name".
			username.setText("name");
		}

		try {
			// Any exception, such as a null reply or time, falls back to the fixed text.
			time.setText(TimeUtils.getShowTime(((CustomerReply) customerReply)
					.getReply().getTime()));
		} catch (Exception e) {
			time.setText("时间记错了...");
		}

		// 点击头像跳入个人页
		try {
			// Each bind installs a new listener for the current user.
			headicon.setOnClickListener(new OnUserClickListener(context, cr.getUserBasic()));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// 设置你给谁的回复
		if (cr.getToReplyUserBasic() != null && cr.getToReply() != null && !StringUtils.isStringEmpty(cr.getToReply().getContent())) {
			mTvToReplyContent.setVisibility(VISIBLE);
			// 如果你回复的用户不为空,并且你回复的内容不为空，显示出这部分
			mTvToReplyContent.setText(cr.getToReplyUserBasic().getName() + ": "
					+ StringUtils.processEnterMark(cr.getToReply().getContent()));
		} else {
			mTvToReplyContent.setVisibility(GONE);
		}

		// 回复的内容
		mTvReplyContent.setText(StringUtils.processEnterMark(StringUtils.strFromServer(cr.getReply().getContent())));

		// 设置帖子的照片或者文字
		if (cr.getFeed() != null) {
			// A null feed and a feed whose state is 1 both show the deleted-post text; otherwise a
			// first picture with a non-empty URL is shown instead of text.
			if (cr.getFeed().getState() == 1) { // 该帖子已经被删除
				mNetImgFirstPic.setVisibility(View.GONE);
				mTvFeedcontent.setVisibility(View.VISIBLE);
				mTvFeedcontent.setText(context.getString(R.string.feed_deleted));
			} else {
				// 如果第一张图片为不为空，并且能获取到图片信息，就显示图片
				if (cr.getFirstFeedPic() != null && !StringUtils.isStringEmpty(cr.getFirstFeedPic().getUrl())) {
					mNetImgFirstPic.setVisibility(View.VISIBLE);
					mTvFeedcontent.setVisibility(View.GONE);

					// The picture request is sized to the preview's width from its layout params.
					FeedUtils.setImageView(context, mNetImgFirstPic, mNetImgFirstPic.getLayoutParams().width, cr.getFirstFeedPic().getUrl());
				} else { // 显示文字
					mNetImgFirstPic.setVisibility(View.GONE);
					mTvFeedcontent.setVisibility(View.VISIBLE);
					if (cr.getFeed().getType() == 2) {
						// Question feeds show their title as stored, while other types show their
						// content through strFromServer and processEnterMark.
						mTvFeedcontent.setText(cr.getFeed().getTitle());
					} else {
						mTvFeedcontent.setText(StringUtils.processEnterMark(StringUtils.strFromServer(cr.getFeed().getContent())));
					}
				}
			}
		} else {
			mNetImgFirstPic.setVisibility(View.GONE);
			mTvFeedcontent.setVisibility(View.VISIBLE);
			mTvFeedcontent.setText(context.getString(R.string.feed_deleted));
		}

		// 点击帖子的图片或内容
		mFlPicAndContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no feed the click does nothing, as it does for any type other than 0, 1 or
				// 2.
				if (cr.getFeed() == null) {
					return;
				}
				if (cr.getFeed().getType() == 0) {// 常规帖子
					enterFeedDetailActivity(cr, false);
				} else if (cr.getFeed().getType() == 1) {// 约伴帖子
					enterFeedDetailActivity(cr, true);
				} else if (cr.getFeed().getType() == 2) {// 问答帖子
					enterQuestionDetailActivity(cr);
				}

			}
		});
	}

	// 进入帖子详情页
	private void enterFeedDetailActivity(CustomerReply customerReply, Boolean isYueban) {
		Intent intent = new Intent(context, FeedDetailActivity.class);
		// The feed id passed on comes from the reply's source id, not from the feed object.
		intent.putExtra("feedId", customerReply.getReply().getSourceId());// 传递帖子的ID给帖子详情页
		// putExtra accepts this object only as Serializable or Parcelable, so CustomerReply must
		// stay one of them.
		intent.putExtra("customerReply", customerReply);
		intent.putExtra("isYueban", isYueban);
		context.startActivity(intent);
	}

	/**
	 * 进入问答帖子详情，传递进去了feed 和 UserBasic
	 */
	private void enterQuestionDetailActivity(CustomerReply customerReply) {
		Intent intent = new Intent(context, QuestionDetailActivity.class);
		intent.putExtra("questionId", customerReply.getFeed().getFeedId());// 传递帖子的ID给帖子详情页
		// These casts throw ClassCastException at click time if the feed or user model stops being
		// Serializable.
		intent.putExtra("feed", (Serializable) customerReply.getFeed());
		intent.putExtra("userBasic", (Serializable) customerReply.getUserBasic());
		context.startActivity(intent);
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
