package com.bj8264.alvetor.android.notinuse;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.listener.OnUserClickListener;
import com.bj8264.alvetor.android.models.customer.CustomerReply;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.Utils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.viewholder.NotifyCustomView;

public class NotifyAtFeedReply extends NotifyCustomView implements IItemView {

	private static final String TAG = "NotifyAtFeedReply";
	private Context context;
	public NotifyAtFeedReply(Context context, View itemView) {
		super(context, itemView);
		this.context = context;
	}
	
	@Override
	public void update(Object obj, int position) {
		super.likeWhat.setVisibility(View.GONE);
		super.likeWhatLayout.setVisibility(View.GONE);
		final CustomerReply cr = (CustomerReply) obj;
		
		Log.e(TAG, "user headicon = "+cr.getUserBasic().getPicUrl());
		super.headicon.setImageUrl(cr.getUserBasic().getPicUrl(), 
				VolleyNet.getInstance(context).getImageLoader());
		super.username.setText(cr.getUserBasic().getName());
		try {
			super.time.setText(TimeUtils.getShowTime(cr.getReply().getTime()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.pic.setVisibility(View.GONE);
		super.headicon.setOnClickListener(new OnUserClickListener(context, cr.getUserBasic()));
		super.content.setText(cr.getReply().getContent());
		super.originalContent.setVisibility(View.VISIBLE);
		super.originalContent.setText(Utils.getCurrentUserBasic(getContext()).getName()+":"+cr.getFeed().getContent());
		super.reply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = FeedUtils.getReplyReplyIntent(NotifyAtFeedReply.this.context, cr, 2, true);
				NotifyAtFeedReply.this.context.startActivity(intent);
			}
		});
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
	public void replyUpdate() {

	}

	@Override
	public void likeUpdate() {
		
	}

	@Override
	public void replyPlus() {

	}

	@Override
	public void likePlus(long praiseId) {
		
	}

	@Override
	public void likeMinus() {
		
	}

	@Override
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {
	}

	@Override
	public boolean hasPraiseId() {
		return false;
	}

}
