/*
 * Binds the four views of EventFollowersActivity's layout into its fields through ButterKnife, and
 * clears them again. inject looks up each id in source and casts the found view to the type of its
 * field. reset sets every one of those fields back to null.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class EventFollowersActivity$$ViewInjector<T extends EventFollowersActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the given field description when the id is absent from source, and
   * castView checks that the view matches the field's declared type, so a layout change shows up
   * here by name.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerview_event_followers, "field 'mRcEventFollowers'");
    target.mRcEventFollowers = (RecyclerView) finder.castView(view, R.id.recyclerview_event_followers, "field 'mRcEventFollowers'");
    view = (View) finder.findRequiredView(source, R.id.event_followers_hint_page_empty, "field 'mLlHint'");
    target.mLlHint = (LinearLayout) finder.castView(view, R.id.event_followers_hint_page_empty, "field 'mLlHint'");
    view = (View) finder.findRequiredView(source, R.id.tvw_hint_page_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(view, R.id.tvw_hint_page_empty, "field 'mTvEmpty'");
    view = (View) finder.findRequiredView(source, R.id.linearlayout_event_follower_loading, "field 'mLlLoading'");
    target.mLlLoading = (LinearLayout) finder.castView(view, R.id.linearlayout_event_follower_loading, "field 'mLlLoading'");
  }

  /**
   * After reset, the activity's view fields are null until inject runs again.
   */
  @Override public void reset(T target) {
    target.mRcEventFollowers = null;
    target.mLlHint = null;
    target.mTvEmpty = null;
    target.mLlLoading = null;
  }
}
