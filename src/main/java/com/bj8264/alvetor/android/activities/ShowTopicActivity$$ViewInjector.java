/*
 * Binds seven views of the topic picker layout to fields of a ShowTopicActivity target: the swipe
 * refresh container, the list, the search row and its text, and the back and finish header pieces.
 * Each view is looked up by resource id with findRequiredView, then cast to the field's declared
 * type with castView, with the field name passed as the description. reset sets the same seven
 * fields back to null, so a newly bound view has to be added to both methods.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class ShowTopicActivity$$ViewInjector<T extends ShowTopicActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.linearlayout_search, "field 'mLlSearch'");
    target.mLlSearch = (LinearLayout) finder.castView(view, R.id.linearlayout_search, "field 'mLlSearch'");
    view = (View) finder.findRequiredView(source, R.id.textview_search, "field 'mTvSearch'");
    target.mTvSearch = (TextView) finder.castView(view, R.id.textview_search, "field 'mTvSearch'");
    view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'backLayout'");
    target.backLayout = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'backLayout'");
    view = (View) finder.findRequiredView(source, R.id.text_back, "field 'backText'");
    target.backText = (TextView) finder.castView(view, R.id.text_back, "field 'backText'");
    view = (View) finder.findRequiredView(source, R.id.text_finish, "field 'finishText'");
    target.finishText = (TextView) finder.castView(view, R.id.text_finish, "field 'finishText'");
  }

  /**
   * Drops every view reference that inject stored on the target, one line per field bound above.
   */
  @Override public void reset(T target) {
    target.swipeContainer = null;
    target.recyclerView = null;
    target.mLlSearch = null;
    target.mTvSearch = null;
    target.backLayout = null;
    target.backText = null;
    target.finishText = null;
  }
}
