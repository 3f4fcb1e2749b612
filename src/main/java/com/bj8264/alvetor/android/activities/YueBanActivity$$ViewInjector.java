/*
 * Binds YueBanActivity's tab strip and view pager from the indicator and viewpager ids through a
 * ButterKnife finder, which reports the quoted field name if a view is missing or has the wrong
 * type. reset nulls both fields.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class YueBanActivity$$ViewInjector<T extends YueBanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'viewPagerTab'");
    target.viewPagerTab = (SmartTabLayout) finder.castView(view, R.id.indicator, "field 'viewPagerTab'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.viewPagerTab = null;
    target.viewPager = null;
  }
}
