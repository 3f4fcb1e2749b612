/*
 * Fills the inherited NotifyCustomView fields for a notification that someone answered one of the
 * current user's replies. update hides the like label and the picture, loads the avatar, name,
 * time and reply text, and quotes the earlier reply when it exists with state 0. It also wires the
 * avatar to the user's profile and the reply button to the reply screen. Only the time step is
 * guarded, so null user info or a null reply makes update throw.
 */
package com.bj8264.alvetor.android.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bj8264.alvetor.android.it.IItemView;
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
 *小秘书 回复 回复
 */
public class NotifyReplyReply extends NotifyCustomView implements IItemView {
	/**
	 * Kept here because the superclass constructor does not store the context.
	 */
	private Context context;

	public NotifyReplyReply(Context context, View view) {
		super(context, view);
		this.context = context;

	}

	@Override
	public void update(Object obj, int position) {
		likeWhat.setVisibility(View.GONE);
		likeWhatLayout.setVisibility(View.GONE);

		// The item must be a CustomerReply with non-null user info and reply.
		final CustomerReply cr = (CustomerReply) obj;

		String url = HeadPortraitUtils.getHeadPortraitUrl(headicon.getLayoutParams().width,cr
				.getUserBasic().getPicUrl());
		headicon.setImageUrl(url,VolleyNet
				.getInstance(context).getImageLoader());

		username.setText(cr.getUserBasic().getName());

		try {
			time.setText(TimeUtils.getShowTime(cr.getReply().getTime()));
		} catch (Exception e) {
			// On failure the trace is printed and the time view keeps whatever text it already
			// held.
			e.printStackTrace();
		}

		headicon.setOnClickListener(new OnUserClickListener(context, cr
				.getUserBasic()));

		// Reply-to-reply rows never show the picture.
		pic.setVisibility(View.GONE);
		content.setText(StringUtils.strFromServer(cr.getReply().getContent()));

		// With no earlier reply, or one whose state is not 0, the quoted text is left as it was.
		if (cr.getToReply() != null) {
			
			if(cr.getToReply().getState()==0){
				originalContent
					.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod
							.getInstance());

				originalContent
						.setText(FeedUtils.addReplyUsername(context, StringUtils.strFromServer(cr.getToReply().getContent()),Utils.getCurrentUserBasic(context)));
			}
			
		}
		reply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MobclickAgent.onEvent(context, "notify_reply_reply_click");
				// Maps the reply type to the intent type: 0 or 2 gives 2, 1 or 3 gives 3, and any
				// other type stays 0. For example, reply type 3 opens the screen with 3, and true
				// is passed as the last argument.
				int type = 0;
				if (cr.getReply().getType() == 0
						|| cr.getReply().getType() == 2) {
					type = 2;
				} else if (cr.getReply().getType() == 1
						|| cr.getReply().getType() == 3) {
					type = 3;
				}
				Intent intent =FeedUtils.getReplyReplyIntent(context, cr, type, true);
				context.startActivity(intent);
			}
		});

	}

	/**
	 * Only update does work; these callbacks are empty.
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
