/*
 * Binds SpecialSubjectActivity's swipe-refresh container and feed RecyclerView from the layout
 * into its fields through ButterKnife, and clears both fields on reset.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class SpecialSubjectActivity$$ViewInjector<T extends SpecialSubjectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing, so the layout
    // must contain both views; castView then converts each to its field's type.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout_special_subject_feed_list, "field 'mSrlFeedList'");
    target.mSrlFeedList = finder.castView(view, R.id.swiperefreshlayout_special_subject_feed_list, "field 'mSrlFeedList'");
    view = finder.findRequiredView(source, R.id.recyclerview_special_subject_feed_list, "field 'mRvFeedList'");
    target.mRvFeedList = finder.castView(view, R.id.recyclerview_special_subject_feed_list, "field 'mRvFeedList'");
  }

  /**
   * Nulls both fields so the activity keeps no view references after reset.
   */
  @Override public void reset(T target) {
    target.mSrlFeedList = null;
    target.mRvFeedList = null;
  }
}
