/*
 * Binds the five views that ClubActivity reads, which are its refresh container, event list,
 * empty-hint block, hint text and loading block, by looking each one up by id in source and
 * assigning it to the matching field. reset clears the same five fields.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class ClubActivity$$ViewInjector<T extends ClubActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and castView throws when the
    // view is of the wrong type. The quoted label names the target field in either error message.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout_club_event_list, "field 'mSwipeRefreshLayoutClubEventList'");
    target.mSwipeRefreshLayoutClubEventList = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefreshlayout_club_event_list, "field 'mSwipeRefreshLayoutClubEventList'");
    view = finder.findRequiredView(source, R.id.recyclerview_club_event_list, "field 'mRecyclerViewClubEventList'");
    target.mRecyclerViewClubEventList = (RecyclerView) finder.castView(view, R.id.recyclerview_club_event_list, "field 'mRecyclerViewClubEventList'");
    view = finder.findRequiredView(source, R.id.club_hint_page_empty, "field 'mLlHint'");
    target.mLlHint = (LinearLayout) finder.castView(view, R.id.club_hint_page_empty, "field 'mLlHint'");
    view = finder.findRequiredView(source, R.id.tvw_hint_page_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(view, R.id.tvw_hint_page_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.linearlayout_club_event_list_loading, "field 'mLlLoading'");
    target.mLlLoading = (LinearLayout) finder.castView(view, R.id.linearlayout_club_event_list_loading, "field 'mLlLoading'");
  }

  /**
   * Clears every field that inject set, so the target stops holding views from the old layout.
   */
  @Override public void reset(T target) {
    target.mSwipeRefreshLayoutClubEventList = null;
    target.mRecyclerViewClubEventList = null;
    target.mLlHint = null;
    target.mTvEmpty = null;
    target.mLlLoading = null;
  }
}
