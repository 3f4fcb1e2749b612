/*
 * Renders one reply in a reply list. The constructor inflates the reply unit layout and binds the
 * avatar, name, time and text views, and update casts the item to CustomerReply and fills them.
 * The avatar loads straight from the stored picture URL through the shared Volley loader, with no
 * size-based URL. The other IItemView callbacks are empty.
 */
package com.bj8264.alvetor.android.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.IItemView;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.models.customer.CustomerReply;
import com.bj8264.alvetor.android.utils.FeedUtils;
import com.bj8264.alvetor.android.utils.TimeUtils;
import com.bj8264.alvetor.android.utils.VolleyNet;

/**
 * 回复条目
 */
public class PicReply extends FrameLayout implements IItemView {

	public CircleImageView headicon;

	public TextView username;

	public TextView time;

	public TextView content;
	private Context context;

	@SuppressLint("InflateParams")
	public PicReply(Context context, View view) {
		super(context);
		this.context = context;

		// Each instance inflates its own layout copy; the passed view is replaced by it before any
		// lookup.
		view = LayoutInflater.from(context).inflate(R.layout.widget_reply_unit,
				null);
		headicon = (CircleImageView) view
				.findViewById(R.id.circleimage_widget_reply_headicon);
		username = (TextView) view
				.findViewById(R.id.textview_widget_reply_username);
		time = (TextView) view.findViewById(R.id.textview_widget_reply_time);
		content = (TextView) view
				.findViewById(R.id.textview_widget_reply_content);

		addView(view);
	}

	@Override
	public void update(Object arg0, int position) {

		// The item must be a CustomerReply with non-null user info and reply; only the time step
		// catches failures.
		CustomerReply cr = (CustomerReply) arg0;

		username.setText(cr.getUserBasic().getName());
		try {
			time.setText(TimeUtils.getShowTime(cr.getReply().getTime()));
		} catch (Exception e) {
			e.printStackTrace();
			// A failed time format hides the time view entirely instead of showing placeholder
			// text.
			time.setVisibility(View.GONE);
		}

		// The reply text passes through FeedUtils.fileter, using this view's own context, before
		// display.
		content.setText(FeedUtils.fileter(getContext(),cr.getReply().getContent()));

		headicon.setImageUrl(cr.getUserBasic().getPicUrl(), VolleyNet
				.getInstance(context).getImageLoader());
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
