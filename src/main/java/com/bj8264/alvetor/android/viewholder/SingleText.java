/*
 * Shows one line of text in a list row. The constructor inflates the single-text layout, and
 * update puts the item, which must be a String, into its text view. Every other IItemView callback
 * is empty, and hasPraiseId reports false.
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

public class SingleText extends FrameLayout implements IItemView {

	private TextView text;
	private Boolean showImage;

	@SuppressLint("InflateParams")
	public SingleText(Context context, Boolean showImage) {
		super(context);
		this.showImage = showImage;

		View view = LayoutInflater.from(context).inflate(
				R.layout.widget_single_text, null);
		// The text view is the only child kept; update writes to it directly.
		text = (TextView) view
				.findViewById(R.id.text_widget_single_text);
		addView(view);
	}

	@Override
	public void update(Object title, int position) {

		// An item that is not a String makes this cast throw ClassCastException.
		text.setText((String) title);
	}

	/**
	 * This row only shows text, so the like, reply, follow and block callbacks have nothing to
	 * change.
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
