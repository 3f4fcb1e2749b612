/*
 * Binds the reply-list activity's views: inject looks up each of seven required views by resource
 * id in source and casts it into the matching field of target, and reset nulls those same seven
 * fields. The quoted field description passed with each lookup is what the finder reports when a
 * view is missing or has the wrong type.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.InputMethodLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class QuestionReplyListActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.QuestionReplyListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_feed_detail_replylist, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.listview_feed_detail_replylist, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.linearlayout_feed_detail_control, "field 'mLinearLayoutControl'");
    target.mLinearLayoutControl = finder.castView(view, R.id.linearlayout_feed_detail_control, "field 'mLinearLayoutControl'");
    view = finder.findRequiredView(source, R.id.edit_feed_detail_reply, "field 'mInputField'");
    target.mInputField = finder.castView(view, R.id.edit_feed_detail_reply, "field 'mInputField'");
    // The view with id main is cast to InputMethodLayout, so the layout's element with that id
    // must be that widget class or the cast fails.
    view = finder.findRequiredView(source, R.id.main, "field 'mInputMethodLayout'");
    target.mInputMethodLayout = finder.castView(view, R.id.main, "field 'mInputMethodLayout'");
    view = finder.findRequiredView(source, R.id.linear_lay_hint_feed_detail, "field 'mLayFeedDetailHint'");
    target.mLayFeedDetailHint = finder.castView(view, R.id.linear_lay_hint_feed_detail, "field 'mLayFeedDetailHint'");
    view = finder.findRequiredView(source, R.id.tvw_hint_feed_detail, "field 'mTvwFeedDetailHint'");
    target.mTvwFeedDetailHint = finder.castView(view, R.id.tvw_hint_feed_detail, "field 'mTvwFeedDetailHint'");
    view = finder.findRequiredView(source, R.id.btn_feed_detail_reply, "field 'mBtReply'");
    target.mBtReply = finder.castView(view, R.id.btn_feed_detail_reply, "field 'mBtReply'");
  }

  /**
   * Drops every view reference that inject assigned, leaving the target's view fields null until
   * the next inject.
   */
  @Override public void reset(T target) {
    target.mPullToRefreshListView = null;
    target.mLinearLayoutControl = null;
    target.mInputField = null;
    target.mInputMethodLayout = null;
    target.mLayFeedDetailHint = null;
    target.mTvwFeedDetailHint = null;
    target.mBtReply = null;
  }
}
