/*
 * Connects FeedDetailActivity's annotated fields to views in the layout and routes two button
 * clicks to its methods. inject looks each view up by id with a required lookup, casts it to the
 * field's type and stores it on the target. The like and reply buttons also get a debounced click
 * listener that calls feedDetailLikeListener or feedDetailReplyListener. reset clears the seven
 * stored fields.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.InputMethodLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FeedDetailActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.FeedDetailActivity> implements ButterKnife.Injector<T>
{
	@Override
	public void inject( ButterKnife.Finder finder, final T target, Object source )
	{
		View view;
		// The quoted text names the field, so an error about a missing id or a failed cast can say
		// which binding broke.
		view = finder.findRequiredView(source, R.id.listview_feed_detail_replylist, "field 'mPullToRefreshListView'");
		target.mPullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.listview_feed_detail_replylist, "field 'mPullToRefreshListView'");
		view = finder.findRequiredView(source, R.id.linearlayout_feed_detail_control, "field 'mLinearLayoutControl'");
		target.mLinearLayoutControl = (LinearLayout) finder.castView(view, R.id.linearlayout_feed_detail_control, "field 'mLinearLayoutControl'");
		// This one view is stored as btnFeedLike and also gets the click listener, so the
		// description names both the field and the method.
		view = finder.findRequiredView(source, R.id.btn_feed_detail_like, "field 'btnFeedLike' and method 'feedDetailLikeListener'");
		target.btnFeedLike = (ImageButton) finder.castView(view, R.id.btn_feed_detail_like, "field 'btnFeedLike'");
		// DebouncingOnClickListener ignores clicks that come right after a handled one, so fast
		// repeated taps reach feedDetailLikeListener once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick( android.view.View p0 )
			{
				target.feedDetailLikeListener();
			}
		});
		view = finder.findRequiredView(source, R.id.edit_feed_detail_reply, "field 'mInputField'");
		target.mInputField = (EditText) finder.castView(view, R.id.edit_feed_detail_reply, "field 'mInputField'");
		view = finder.findRequiredView(source, R.id.main, "field 'mInputMethodLayout'");
		target.mInputMethodLayout = (InputMethodLayout) finder.castView(view, R.id.main, "field 'mInputMethodLayout'");
		view = finder.findRequiredView(source, R.id.linear_lay_hint_feed_detail, "field 'mLayFeedDetailHint'");
		target.mLayFeedDetailHint = (LinearLayout) finder.castView(view, R.id.linear_lay_hint_feed_detail, "field 'mLayFeedDetailHint'");
		view = finder.findRequiredView(source, R.id.tvw_hint_feed_detail, "field 'mTvwFeedDetailHint'");
		target.mTvwFeedDetailHint = (TextView) finder.castView(view, R.id.tvw_hint_feed_detail, "field 'mTvwFeedDetailHint'");
		// The reply button is not kept in a field; only its click listener is attached.
		view = finder.findRequiredView(source, R.id.btn_feed_detail_reply, "method 'feedDetailReplyListener'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick( android.view.View p0 )
			{
				target.feedDetailReplyListener();
			}
		});
	}

	@Override
	public void reset( T target )
	{
		// Only the fields are cleared; the click listeners stay attached to the views.
		target.mPullToRefreshListView = null;
		target.mLinearLayoutControl = null;
		target.btnFeedLike = null;
		target.mInputField = null;
		target.mInputMethodLayout = null;
		target.mLayFeedDetailHint = null;
		target.mTvwFeedDetailHint = null;
	}
}
