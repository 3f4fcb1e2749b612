/*
 * Provides a list row that shows one piece of text. The constructor inflates the single-text
 * layout and keeps its TextView, and update casts the bound item to String and sets it. All other
 * IItemView callbacks do nothing, and hasPraiseId returns false.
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

public class SingleTextItem extends FrameLayout implements IItemView{

	private TextView text;
	private Boolean showImage;
	
	@SuppressLint("InflateParams")
	public SingleTextItem(Context ctx, Boolean show) {
		super(ctx);
		this.showImage = show;
		View view = LayoutInflater.from(ctx).inflate(R.layout.widget_single_text, null);
		text = (TextView) view.findViewById(R.id.text_widget_single_text);
		addView(view);
	}

	@Override
	public void update(Object obj, int position) {
		// obj must be a String, or this cast throws ClassCastException, because there is no try
		// block here to catch it.
		text.setText((String)obj);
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
