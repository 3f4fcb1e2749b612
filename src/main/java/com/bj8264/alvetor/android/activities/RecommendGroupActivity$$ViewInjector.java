/*
 * Binds RecommendGroupActivity's SwipeRefreshLayout and RecyclerView fields to their layout views
 * by id, and sets both back to null in reset.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class RecommendGroupActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.RecommendGroupActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing; castView casts the view to the declared field
    // type.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.swipeContainer = null;
    target.recyclerView = null;
  }
}
