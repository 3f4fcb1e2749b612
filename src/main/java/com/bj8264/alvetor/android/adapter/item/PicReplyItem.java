/*
 * Builds a list row that shows one reply. The constructor inflates the reply layout once and keeps
 * its head icon, name, time and content views. update then binds a CustomerReply to those views
 * each time the row is shown: it takes the name and avatar from the reply's user, formats the
 * reply time, and passes the content through FeedUtils.fileter before display. The other IItemView
 * callbacks do nothing and hasPraiseId returns false, so feed, like, follow and block events leave
 * this row unchanged.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.interfaces.IItemView;
import com.bj8264.alvetor.android.models.customer.CustomerReply;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;
import com.bj8264.alvetor.android.widget.CircleImageView;

public class PicReplyItem extends FrameLayout implements IItemView{

	public CircleImageView headicon;
	public TextView username;
	public TextView time;
	public TextView content;
	private Context context;
	
	@SuppressLint("InflateParams")
	public PicReplyItem(Context ctx, View view){
		super(ctx);
		this.context = ctx;
		// The layout is inflated without a parent and then added as this FrameLayout's child,
		// which is why the InflateParams lint warning is suppressed on the constructor.
		View replyUnit = LayoutInflater.from(ctx).inflate(R.layout.widget_reply_unit, null);
		headicon = (CircleImageView) replyUnit.findViewById(R.id.circleimage_widget_reply_headicon);
		username = (TextView) replyUnit.findViewById(R.id.textview_widget_reply_username);
		time = (TextView) replyUnit.findViewById(R.id.textview_widget_reply_time);
		content = (TextView) replyUnit.findViewById(R.id.textview_widget_reply_content);
		addView(replyUnit);
	}

	@Override
	public void update(Object obj, int position) {
		// obj must be a CustomerReply. Any other type throws ClassCastException here, outside the
		// try block, so the caller must pass the matching model for this row type.
		CustomerReply cr = (CustomerReply) obj;
		username.setText(cr.getUserBasic().getName());
		// If the reply time cannot be formatted, the time view is hidden rather than failing the
		// row. A successful format sets it back to VISIBLE, so a reused row shows the time again.
		try {
			time.setText(TimeUtils.getShowTime(cr.getReply().getTime()));
			time.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
			time.setVisibility(View.GONE);
		}
		content.setText(FeedUtils.fileter(getContext(),cr.getReply().getContent()));
		// The avatar loads through the Volley image loader obtained from the context saved in the
		// constructor.
		headicon.setImageUrl(cr.getUserBasic().getPicUrl(), VolleyNet.getInstance(context).getImageLoader());
	}

	@Override
	public void updateFeed(int position) {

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
}
