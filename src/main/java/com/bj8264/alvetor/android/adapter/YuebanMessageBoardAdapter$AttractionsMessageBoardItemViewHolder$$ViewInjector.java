/*
 * Binds the eleven widgets of one message-board row onto an AttractionsMessageBoardItemViewHolder
 * and later clears them. inject finds each view by resource id in the source, casts it to the
 * field's widget type and assigns it, and reset nulls the same fields.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.RoundRectImageView;

public class YuebanMessageBoardAdapter$AttractionsMessageBoardItemViewHolder$$ViewInjector<T extends YuebanMessageBoardAdapter.AttractionsMessageBoardItemViewHolder> implements ButterKnife.Injector<T> {
	/**
	 * The same holder class serves both message-board row layouts, so each of them must contain
	 * all eleven ids. findRequiredView makes inject fail on the first id that is missing. castView
	 * also fails if a view's real class does not match the cast here, for example if the head view
	 * is not a RoundRectImageView. The quoted field name goes into the failure message.
	 */
	@Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.framelayout_message_board_item_container, "field 'mFlContainer'");
		target.mFlContainer = (FrameLayout) finder.castView(view, R.id.framelayout_message_board_item_container, "field 'mFlContainer'");
		view = finder.findRequiredView(source, R.id.roundrect_imageview_attractions_message_board_item_head, "field 'mRrIvHead'");
		target.mRrIvHead = (RoundRectImageView) finder.castView(view, R.id.roundrect_imageview_attractions_message_board_item_head, "field 'mRrIvHead'");
		view = finder.findRequiredView(source, R.id.textview_attractions_message_board_item_name, "field 'mTvName'");
		target.mTvName = (TextView) finder.castView(view, R.id.textview_attractions_message_board_item_name, "field 'mTvName'");
		view = finder.findRequiredView(source, R.id.linearlayout_attractions_message_board_item_sex_and_age_and_time, "field 'mLlSexAndAgeAndTime'");
		target.mLlSexAndAgeAndTime = (LinearLayout) finder.castView(view, R.id.linearlayout_attractions_message_board_item_sex_and_age_and_time, "field 'mLlSexAndAgeAndTime'");
		view = finder.findRequiredView(source, R.id.linearlayout_attractions_message_board_item_sex_and_age, "field 'mLlSexAndAge'");
		target.mLlSexAndAge = (LinearLayout) finder.castView(view, R.id.linearlayout_attractions_message_board_item_sex_and_age, "field 'mLlSexAndAge'");
		view = finder.findRequiredView(source, R.id.imageview_attractions_message_board_item_sex, "field 'mIvSex'");
		target.mIvSex = (ImageView) finder.castView(view, R.id.imageview_attractions_message_board_item_sex, "field 'mIvSex'");
		view = finder.findRequiredView(source, R.id.textview_attractions_message_board_item_age, "field 'mTvAge'");
		target.mTvAge = (TextView) finder.castView(view, R.id.textview_attractions_message_board_item_age, "field 'mTvAge'");
		view = finder.findRequiredView(source, R.id.textView_message_create_time, "field 'mTvMsgCreateTime'");
		target.mTvMsgCreateTime = (TextView) finder.castView(view, R.id.textView_message_create_time, "field 'mTvMsgCreateTime'");
		view = finder.findRequiredView(source, R.id.textview_attractions_messaage_board_item_content, "field 'mTvContent'");
		target.mTvContent = (TextView) finder.castView(view, R.id.textview_attractions_messaage_board_item_content, "field 'mTvContent'");
		view = finder.findRequiredView(source, R.id.textview_attractions_messaage_board_item_request_count, "field 'mTvRequestCount'");
		target.mTvRequestCount = (TextView) finder.castView(view, R.id.textview_attractions_messaage_board_item_request_count, "field 'mTvRequestCount'");
		view = finder.findRequiredView(source, R.id.textview_attractions_messaage_board_item_delete, "field 'mTvDelete'");
		target.mTvDelete = (TextView) finder.castView(view, R.id.textview_attractions_messaage_board_item_delete, "field 'mTvDelete'");
	}

	/**
	 * Clears every field assigned by inject, so the holder no longer refers to the row's views.
	 */
	@Override public void reset(T target) {
		target.mFlContainer = null;
		target.mRrIvHead = null;
		target.mTvName = null;
		target.mLlSexAndAgeAndTime = null;
		target.mLlSexAndAge = null;
		target.mIvSex = null;
		target.mTvAge = null;
		target.mTvMsgCreateTime = null;
		target.mTvContent = null;
		target.mTvRequestCount = null;
		target.mTvDelete = null;
	}
}
