/*
 * Binds the swipe-refresh layout and the RecyclerView of BaseRecyclerViewFragment's layout into
 * its fields by looking each up by id in the given source and casting it, and clears both fields
 * again on reset.
 */
package com.bj8264.alvetor.android.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class BaseRecyclerViewFragment$$ViewInjector<T extends com.bj8264.alvetor.android.fragments.BaseRecyclerViewFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error ButterKnife raises when the id is missing or the
    // view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.swiperefreshlayout_fragment_base_recyclerview, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefreshlayout_fragment_base_recyclerview, "field 'mSwipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.recyclerview_fragment_base_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview_fragment_base_recyclerview, "field 'mRecyclerView'");
  }

  /**
   * Drops both view references so the fragment keeps no views after reset.
   */
  @Override public void reset(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
