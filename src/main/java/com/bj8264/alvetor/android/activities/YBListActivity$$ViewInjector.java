/*
 * Binds the pull-to-refresh list view from the layout into the YBListActivity field, and clears
 * that field again on reset.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class YBListActivity$$ViewInjector<T extends YBListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming the field when the id is absent, so a layout
    // without this view stops binding here.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_listview, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, R.id.pull_to_refresh_listview, "field 'mPullToRefreshListView'");
  }

  @Override public void reset(T target) {
    target.mPullToRefreshListView = null;
  }
}
