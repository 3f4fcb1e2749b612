/*
 * Binds the two views of a PraisedRollActivity. inject finds R.id.indicator and R.id.viewpager in
 * the source, casts them and stores them in viewPagerTab and viewPager. findRequiredView is given
 * each field name for its error when a view is absent.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PraisedRollActivity$$ViewInjector<T extends PraisedRollActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'viewPagerTab'");
    target.viewPagerTab = (SmartTabLayout) finder.castView(view, R.id.indicator, "field 'viewPagerTab'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  /**
   * Clears both bindings so the target no longer holds the views.
   */
  @Override public void reset(T target) {
    target.viewPagerTab = null;
    target.viewPager = null;
  }
}
