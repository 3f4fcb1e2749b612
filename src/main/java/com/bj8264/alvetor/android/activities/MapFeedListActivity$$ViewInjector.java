/*
 * Binds the five view fields of MapFeedListActivity to views looked up by id in the given source,
 * and clears them again in reset.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MapFeedListActivity$$ViewInjector<T extends MapFeedListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is fetched with findRequiredView and then cast to the field's type with castView.
   * The "field '…'" text names the target field in the error ButterKnife raises when the id is
   * absent or the view has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pull_to_refresh_listview, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.pull_to_refresh_listview, "field 'mPullToRefreshListView'");
    view = (View) finder.findRequiredView(source, R.id.linear_lay_hint, "field 'mLinearLayHint'");
    target.mLinearLayHint = (LinearLayout) finder.castView(view, R.id.linear_lay_hint, "field 'mLinearLayHint'");
    view = (View) finder.findRequiredView(source, R.id.tvw_hint, "field 'mTvwHint'");
    target.mTvwHint = (TextView) finder.castView(view, R.id.tvw_hint, "field 'mTvwHint'");
    view = (View) finder.findRequiredView(source, R.id.tvw_hint_action, "field 'mTvwHintAction'");
    target.mTvwHintAction = (TextView) finder.castView(view, R.id.tvw_hint_action, "field 'mTvwHintAction'");
    view = (View) finder.findRequiredView(source, R.id.img_list_empty, "field 'mImgEmpty'");
    target.mImgEmpty = (ImageView) finder.castView(view, R.id.img_list_empty, "field 'mImgEmpty'");
  }

  /**
   * Nulls every injected field so the activity stops holding its views. Call it only after inject,
   * since it undoes exactly those five assignments.
   */
  @Override public void reset(T target) {
    target.mPullToRefreshListView = null;
    target.mLinearLayHint = null;
    target.mTvwHint = null;
    target.mTvwHintAction = null;
    target.mImgEmpty = null;
  }
}
