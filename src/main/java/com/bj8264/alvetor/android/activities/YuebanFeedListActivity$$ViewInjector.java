/*
 * Binds the four views the feed list screen needs from its layout into the activity's
 * package-private fields, and releases them again. inject looks up each id as a required view,
 * then casts it to the field's type. reset clears the same four fields, so the pair must stay in
 * step with the @InjectView fields of the activity.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class YuebanFeedListActivity$$ViewInjector<T extends YuebanFeedListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id is first found as a required view and then cast; the quoted field name is only used to
   * describe a missing id or a view of the wrong type when either lookup fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview_yue_ban_selected_options_title, "field 'mTvFilterOptions'");
    target.mTvFilterOptions = (TextView) finder.castView(view, R.id.textview_yue_ban_selected_options_title, "field 'mTvFilterOptions'");
    view = finder.findRequiredView(source, R.id.yue_selected_swipe_refresh, "field 'mSwipeRefreshLay'");
    target.mSwipeRefreshLay = (SwipeRefreshLayout) finder.castView(view, R.id.yue_selected_swipe_refresh, "field 'mSwipeRefreshLay'");
    view = finder.findRequiredView(source, R.id.yue_selected_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.yue_selected_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.yue_selected_img_write_yue, "field 'mImageWriteYue'");
    target.mImageWriteYue = (ImageView) finder.castView(view, R.id.yue_selected_img_write_yue, "field 'mImageWriteYue'");
  }

  /**
   * Nulls every field that inject set, so the activity stops holding the views.
   */
  @Override public void reset(T target) {
    target.mTvFilterOptions = null;
    target.mSwipeRefreshLay = null;
    target.mRecyclerView = null;
    target.mImageWriteYue = null;
  }
}
