/*
 * Renders a notification that someone replied to the current user's post. update casts the item to
 * CustomerReply and hides the like label. It then fills the avatar, name, relative time, reply
 * text and quoted post, and wires the avatar to the replier's profile and the reply button to the
 * reply screen. Almost every step sits in its own try block, so one failing field still leaves the
 * others filled. The inflated child is kept so update can hide rows whose feed type is not 0.
 */
package com.bj8264.alvetor.android.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.widget.TextViewFixTouchConsume;
import com.bj8264.alvetor.android.listener.OnUserClickListener;
import com.bj8264.alvetor.android.models.customer.CustomerReply;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.HeadPortraitUtils;
import com.bj8264.alvetor.android.utils.StringUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.umeng.analytics.MobclickAgent;

/**
 * 小秘书 评论
 */
public class NotifyReplyFeed extends FrameLayout implements IItemView {
	/**
	 * Log tag for the avatar URL and name lines that update writes.
	 */
	private static final String TAG = "NotifyReplyFeed";
	public CircleImageView headicon;

	public TextView username;

	public TextView time;

	public NetworkImageView pic;

	public TextView content;
	public Button reply;

	public TextViewFixTouchConsume originalContent;
	public TextView likeWhat;
	public LinearLayout likeWhatLayout;
	private Context context;
	private View view;

	@SuppressLint("InflateParams")
	public NotifyReplyFeed(final Context context, View _view) {

		super(context);
		this.context = context;
		view = LayoutInflater.from(context).inflate(
				R.layout.widget_notify_reply_pic, null);
		headicon = (CircleImageView) view
				.findViewById(R.id.circleimage_widget_notify_like_pic_user_headicon);
		username = (TextView) view
				.findViewById(R.id.textview_widget_notify_like_pic_username);
		time = (TextView) view
				.findViewById(R.id.textview_widget_notify_like_pic_time);
		pic = (NetworkImageView) view
				.findViewById(R.id.netimage_widget_notify_like_pic_pic);
		content = (TextView) view
				.findViewById(R.id.textview_widget_notify_reply_content);
		reply = (Button) view.findViewById(R.id.button_widget_notify_reply_reply);
		originalContent = (TextViewFixTouchConsume) view
				.findViewById(R.id.textview_widget_notify_reply_original_content);

		likeWhat = (TextView) view
				.findViewById(R.id.textview_widget_notify_like_pic_like_what);
		likeWhatLayout = (LinearLayout) view
				.findViewById(R.id.linear_widget_notify_like_pic_like_layout);

		addView(view);
	}

	@Override
	public void update(Object obj, int position) {
		// The shared layout also carries the like label and its layout, which are hidden for
		// replies.
		likeWhat.setVisibility(View.GONE);
		likeWhatLayout.setVisibility(View.GONE);

		final CustomerReply cr = (CustomerReply) obj;

		// This check sits outside any try, so the item must have a non-null feed. For example,
		// type 0 shows the row and any other type hides the inflated child.
		if(cr.getFeed().getType()==0){
			view.setVisibility(View.VISIBLE);
		}else {
			view.setVisibility(View.GONE);
		}
		try {
			Log.e(TAG, cr.getUserBasic().getPicUrl());
			String url = HeadPortraitUtils.getHeadPortraitUrl(headicon.getLayoutParams().width,cr
					.getUserBasic().getPicUrl());
			headicon.setImageUrl(url,VolleyNet
					.getInstance(context).getImageLoader());
		} catch (Exception e) {
			// If building the avatar fails, for example because user info is missing, the trace is
			// printed and the bundled placeholder avatar is shown.
			e.printStackTrace();
			headicon.setImageResource(R.drawable.image_user_headicon_temp);
		}
		try {
			Log.e(TAG, cr.getUserBasic().getName());
			username.setText(cr.getUserBasic().getName());
		} catch (Exception e) {
			// A missing name falls back to the literal text "name".
			username.setText("name");
		}
        try{
		// The time comes from the reply, not the feed; any failure shows a fixed placeholder text.
		time.setText(TimeUtils.getShowTime(((CustomerReply) obj).getReply()
				.getTime()));
        }catch(Exception e){
		time.setText("时间记错了...");
        }
		try {
			// If this throws, the avatar keeps whatever listener it had before.
			headicon.setOnClickListener(new OnUserClickListener(context, cr
					.getUserBasic()));
		} catch (Exception e) {
		}
		try {
			
			content.setText(StringUtils.strFromServer(cr.getReply().getContent()));
		} catch (Exception e) {
		}
		// State 1 shows the deleted-post string and state 0 shows the post text. Any other state
		// leaves the quoted text as the view last held it.
		if (cr.getFeed().getState() == 1) {
			try {
				originalContent.setText(context
						.getString(R.string.feed_deleted));
			} catch (Exception e) {
			}
		} else if (cr.getFeed().getState() == 0) {
			try {

				// The local link movement method lets links inside the quoted text respond to
				// taps.
				originalContent
						.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod
								.getInstance());

				// The post text is combined with the current user's info by
				// FeedUtils.addReplyUsername before display.
				originalContent
						.setText(FeedUtils.addReplyUsername(context, StringUtils.strFromServer(cr.getFeed().getContent()),Utils.getCurrentUserBasic(context)));
			} catch (Exception e) {
			}
		}
		try {
			reply.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					MobclickAgent.onEvent(context, "notify_reply_reply_click");

					// Reply type 2 and false are passed to the intent helper. setFlags then
					// replaces the intent's flags with NEW_TASK alone, so the screen can start
					// from a non-Activity context.
					Intent intent =FeedUtils.getReplyReplyIntent(context, cr, 2, false);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});
		} catch (Exception e) {
		}

	}

	/**
	 * Only update does work; the remaining callbacks are empty and hasPraiseId reports false.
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
