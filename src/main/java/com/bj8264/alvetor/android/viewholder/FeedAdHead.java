/*
 * Row view for a feed list that shows a header with a fixed label, inflated once in the
 * constructor. Of the item-view callbacks it implements, only update does any work; it ignores its
 * data and position and always sets the same literal text, and hasPraiseId always reports false.
 */
package com.bj8264.alvetor.android.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.it.IItemView;

public class FeedAdHead extends FrameLayout implements IItemView{
	
	private TextView textButton;
	
	private Context context;
	
	public FeedAdHead(Context context) {
		super(context);
		this.context = context;
		// The layout is inflated with no parent, so the root's own layout parameters are not
		// applied; the result is then added as this frame's child.
		View feedCustomHeadView = LayoutInflater.from(context).inflate(R.layout.widget_feed_adv_head, null);
		textButton = (TextView) feedCustomHeadView.findViewById(R.id.btn_feed_adv_head);
		addView(feedCustomHeadView);
	}

	@Override
	public void update(Object data, int feedPosition) {
		textButton.setText("热门约伴");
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
	public void replyUpdate() {
		
	}

	@Override
	public void replyPlus() {
		
	}

	@Override
	public void followUpdtae(int position, int status, Boolean isRequestSuccess) {
	}

	@Override
	public boolean hasPraiseId() {
		return false;
	}

	@Override
	public void blockFeedUpdate() {
		
	}

	@Override
	public void updateFeed(final int feedPosition) {
		
	}

	@Override
	public void unBlockFeedUpdate() {
		
	}

}
