/*
 * Binds each view field of MyEventActivity to the view with the matching layout id under source,
 * and later clears those fields. inject looks up each id with the Finder, casts the view to the
 * field's declared type, and assigns it to the target. reset sets the same twelve fields back to
 * null. The quoted "field '…'" strings name the field being bound, so the Finder can say which one
 * failed.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class MyEventActivity$$ViewInjector<T extends MyEventActivity> implements ButterKnife.Injector<T>{
  /**
   * Runs the lookups in a fixed order, one per annotated field. findRequiredView treats a missing
   * id as an error carrying the description string, so a layout without any of these ids fails
   * here rather than leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks that the found view fits the field type, so a layout id on the wrong widget
    // class fails at this point instead of at first use.
    view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'backLayout'");
    target.backLayout = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'backLayout'");
    view = (View) finder.findRequiredView(source, R.id.text_back, "field 'backText'");
    target.backText = (TextView) finder.castView(view, R.id.text_back, "field 'backText'");
    view = (View) finder.findRequiredView(source, R.id.text_finish, "field 'finishText'");
    target.finishText = (TextView) finder.castView(view, R.id.text_finish, "field 'finishText'");
    view = (View) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'mRvEvent'");
    target.mRvEvent = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'mRvEvent'");
    view = (View) finder.findRequiredView(source, R.id.list_empty_text, "field 'emptyText'");
    target.emptyText = (TextView) finder.castView(view, R.id.list_empty_text, "field 'emptyText'");
    view = (View) finder.findRequiredView(source, R.id.linear_lay_hint, "field 'hintLayout'");
    target.hintLayout = (LinearLayout) finder.castView(view, R.id.linear_lay_hint, "field 'hintLayout'");
    view = (View) finder.findRequiredView(source, R.id.layout_loading, "field 'loadLayout'");
    target.loadLayout = (LinearLayout) finder.castView(view, R.id.layout_loading, "field 'loadLayout'");
    view = (View) finder.findRequiredView(source, R.id.tvw_my_event_join, "field 'mTvwEventJoin'");
    target.mTvwEventJoin = (TextView) finder.castView(view, R.id.tvw_my_event_join, "field 'mTvwEventJoin'");
    view = (View) finder.findRequiredView(source, R.id.vw_my_event_join_indicator, "field 'mVwEventJoinIndicator'");
    // The two indicator fields are declared as plain View, so the found view is assigned without a
    // cast.
    target.mVwEventJoinIndicator = view;
    view = (View) finder.findRequiredView(source, R.id.tvw_my_event_favorite, "field 'mTvwEventFavorite'");
    target.mTvwEventFavorite = (TextView) finder.castView(view, R.id.tvw_my_event_favorite, "field 'mTvwEventFavorite'");
    view = (View) finder.findRequiredView(source, R.id.vw_my_event_favorite_indicator, "field 'mVwEventFavoriteIndicator'");
    target.mVwEventFavoriteIndicator = view;
  }

  /**
   * Nulls exactly the fields inject set, so the activity keeps no view references; any field added
   * to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.backLayout = null;
    target.backText = null;
    target.finishText = null;
    target.swipeContainer = null;
    target.mRvEvent = null;
    target.emptyText = null;
    target.hintLayout = null;
    target.loadLayout = null;
    target.mTvwEventJoin = null;
    target.mVwEventJoinIndicator = null;
    target.mTvwEventFavorite = null;
    target.mVwEventFavoriteIndicator = null;
  }
}
