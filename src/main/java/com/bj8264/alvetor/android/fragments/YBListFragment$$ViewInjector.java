/*
 * Binds the pull-to-refresh list view with id pull_to_refresh_listview into YBListFragment's
 * mPullToRefreshListView, failing through findRequiredView if the layout lacks it; reset clears
 * the field again.
 */
package com.bj8264.alvetor.android.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class YBListFragment$$ViewInjector<T extends com.bj8264.alvetor.android.fragments.YBListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pull_to_refresh_listview, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.pull_to_refresh_listview, "field 'mPullToRefreshListView'");
  }

  @Override public void reset(T target) {
    target.mPullToRefreshListView = null;
  }
}
