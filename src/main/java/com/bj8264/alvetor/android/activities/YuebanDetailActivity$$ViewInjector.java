/*
 * Binds the reply-detail activity's views by resource id into its fields and hooks the reply
 * button's click to feedDetailReplyListener. reset clears those same fields again.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.InputMethodLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class YuebanDetailActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.YuebanDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up in source and then cast to the field's declared type. With ButterKnife,
   * a missing id or a wrong view type fails with an exception that names the field from the text
   * passed alongside. Every field is assigned before the click listener is attached, so a click
   * always sees the input field and the other views already bound.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvw_hint_feed_detail, "field 'mTvwFeedDetailHint'");
    target.mTvwFeedDetailHint = finder.castView(view, R.id.tvw_hint_feed_detail, "field 'mTvwFeedDetailHint'");
    view = finder.findRequiredView(source, R.id.linear_lay_hint_feed_detail, "field 'mLayFeedDetailHint'");
    target.mLayFeedDetailHint = finder.castView(view, R.id.linear_lay_hint_feed_detail, "field 'mLayFeedDetailHint'");
    view = finder.findRequiredView(source, R.id.listview_feed_detail_replylist, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.listview_feed_detail_replylist, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.btn_feed_detail_like, "field 'btnFeedLike'");
    target.btnFeedLike = finder.castView(view, R.id.btn_feed_detail_like, "field 'btnFeedLike'");
    view = finder.findRequiredView(source, R.id.linearlayout_feed_detail_control, "field 'mLinearLayoutControl'");
    target.mLinearLayoutControl = finder.castView(view, R.id.linearlayout_feed_detail_control, "field 'mLinearLayoutControl'");
    view = finder.findRequiredView(source, R.id.progress_loading, "field 'loadProgress'");
    target.loadProgress = finder.castView(view, R.id.progress_loading, "field 'loadProgress'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.layout_loading, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.main, "field 'mInputMethodLayout'");
    target.mInputMethodLayout = finder.castView(view, R.id.main, "field 'mInputMethodLayout'");
    view = finder.findRequiredView(source, R.id.edit_yueban_detail_reply, "field 'mInputField'");
    target.mInputField = finder.castView(view, R.id.edit_yueban_detail_reply, "field 'mInputField'");
    view = finder.findRequiredView(source, R.id.linearlayout_yueban_detail_control, "field 'linearlayoutYuebanControl'");
    target.linearlayoutYuebanControl = finder.castView(view, R.id.linearlayout_yueban_detail_control, "field 'linearlayoutYuebanControl'");
    view = finder.findRequiredView(source, R.id.btn_yueban_detail_reply, "method 'feedDetailReplyListener'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so one burst of taps starts one reply post rather than several.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.feedDetailReplyListener();
        }
      });
  }

  /**
   * Sets to null exactly the ten fields that inject assigned, so the target no longer holds those
   * views. The click listener set on the reply button is not touched here.
   */
  @Override public void reset(T target) {
    target.mTvwFeedDetailHint = null;
    target.mLayFeedDetailHint = null;
    target.mPullToRefreshListView = null;
    target.btnFeedLike = null;
    target.mLinearLayoutControl = null;
    target.loadProgress = null;
    target.loadLayout = null;
    target.mInputMethodLayout = null;
    target.mInputField = null;
    target.linearlayoutYuebanControl = null;
  }
}
