/*
 * Binds three views of a YuebanDepartureActivity: inject looks up each id in source through the
 * finder, casts the view and stores it in the matching package-visible field, and reset sets the
 * same three fields back to null.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class YuebanDepartureActivity$$ViewInjector<T extends YuebanDepartureActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLvDepartureList = finder.castView((View) finder.findRequiredView(source, R.id.listview_departure_list, "field 'mLvDepartureList'"), R.id.listview_departure_list, "field 'mLvDepartureList'");
    target.quickIndexBar = finder.castView((View) finder.findRequiredView(source, R.id.quick_index_bar, "field 'quickIndexBar'"), R.id.quick_index_bar, "field 'quickIndexBar'");
    target.mIndexLayout = finder.castView((View) finder.findRequiredView(source, R.id.tv_index_layout, "field 'mIndexLayout'"), R.id.tv_index_layout, "field 'mIndexLayout'");
  }

  /**
   * Clears only the three injected fields and leaves the rest of the target's state alone.
   */
  @Override public void reset(T target) {
    target.mLvDepartureList = null;
    target.quickIndexBar = null;
    target.mIndexLayout = null;
  }
}
