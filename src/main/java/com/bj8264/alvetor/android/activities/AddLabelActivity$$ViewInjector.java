/*
 * Binds the views of AddLabelActivity for ButterKnife. inject looks up each view in the layout by
 * id, casts it to the field's type and stores it on the activity, then wires one click handler to
 * the activity's createLabelListener. reset clears the view fields again. inject has to run before
 * the activity touches any of these fields, because they hold null until it has run.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bj8264.alvetor.android.R;

public class AddLabelActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.AddLabelActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched with findRequiredView and then cast with castView, which is repeated
    // for every field. The quoted description names the field, and ButterKnife puts it in the
    // error it raises when the id is absent or the view has another type.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.textview_search, "field 'mTvSearch'");
    target.mTvSearch = finder.castView(view, R.id.textview_search, "field 'mTvSearch'");
    view = finder.findRequiredView(source, R.id.linearLayout_mine_label_first, "field 'mLinearLayoutFirstTab'");
    target.mLinearLayoutFirstTab = finder.castView(view, R.id.linearLayout_mine_label_first, "field 'mLinearLayoutFirstTab'");
    view = finder.findRequiredView(source, R.id.tv_label_title_first, "field 'mTvFirstTabName'");
    target.mTvFirstTabName = finder.castView(view, R.id.tv_label_title_first, "field 'mTvFirstTabName'");
    view = finder.findRequiredView(source, R.id.linearLayout_mine_label_second, "field 'mLinearLayoutSecondTab'");
    target.mLinearLayoutSecondTab = finder.castView(view, R.id.linearLayout_mine_label_second, "field 'mLinearLayoutSecondTab'");
    view = finder.findRequiredView(source, R.id.tv_label_title_second, "field 'mTvSecondTabName'");
    target.mTvSecondTabName = finder.castView(view, R.id.tv_label_title_second, "field 'mTvSecondTabName'");
    view = finder.findRequiredView(source, R.id.linearLayout_mine_label_third, "field 'mLinearLayoutThirdTab'");
    target.mLinearLayoutThirdTab = finder.castView(view, R.id.linearLayout_mine_label_third, "field 'mLinearLayoutThirdTab'");
    view = finder.findRequiredView(source, R.id.tv_label_title_third, "field 'mTvThirdTabName'");
    target.mTvThirdTabName = finder.castView(view, R.id.tv_label_title_third, "field 'mTvThirdTabName'");
    view = finder.findRequiredView(source, R.id.linearLayout_no_label, "field 'mLinearLayoutNoTab'");
    target.mLinearLayoutNoTab = finder.castView(view, R.id.linearLayout_no_label, "field 'mLinearLayoutNoTab'");
    // The search row is found only to get a click handler, so no field is set.
    // DebouncingOnClickListener drops repeat clicks that come too soon after one another, so a
    // double tap opens the create-label screen once, not twice.
    view = finder.findRequiredView(source, R.id.linearlayout_search, "method 'createLabelListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.createLabelListener();
        }
      });
  }

  @Override
  public void reset(T target) {
    // Only the fields are set back to null. The click listener stays on the search row view.
    target.swipeContainer = null;
    target.recyclerView = null;
    target.mTvSearch = null;
    target.mLinearLayoutFirstTab = null;
    target.mTvFirstTabName = null;
    target.mLinearLayoutSecondTab = null;
    target.mTvSecondTabName = null;
    target.mLinearLayoutThirdTab = null;
    target.mTvThirdTabName = null;
    target.mLinearLayoutNoTab = null;
  }
}
