/*
 * Binds HomeEventFragment's five view fields to views in an inflated layout and clears them again.
 * inject looks up each view by its resource id in source through the Finder, casts it to the
 * field's type and assigns it to target. The quoted field name is passed along so a missing or
 * mistyped view can be reported by field. reset nulls the same five fields so the target keeps no
 * references to a discarded view tree.
 */
package com.bj8264.alvetor.android.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.PagerSlidingTabStrip;
import com.bj8264.alvetor.android.widget.ZwActionBar;

public class HomeEventFragment$$ViewInjector<T extends HomeEventFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found before it is cast, so a missing id is reported before any type check is
    // made.
    view = finder.findRequiredView(source, R.id.zwactionbar_fragment_home_event, "field 'mActionBar'");
    target.mActionBar = (ZwActionBar) finder.castView(view, R.id.zwactionbar_fragment_home_event, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.imageview_fragment_home_event_channel, "field 'mIvChannel'");
    target.mIvChannel = (ImageView) finder.castView(view, R.id.imageview_fragment_home_event_channel, "field 'mIvChannel'");
    view = finder.findRequiredView(source, R.id.fragment_home_event_tabs, "field 'mTabs'");
    target.mTabs = (PagerSlidingTabStrip) finder.castView(view, R.id.fragment_home_event_tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.fragment_home_event_viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.fragment_home_event_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.linearlayout_fragment_event_loading, "field 'mLlLoading'");
    target.mLlLoading = (LinearLayout) finder.castView(view, R.id.linearlayout_fragment_event_loading, "field 'mLlLoading'");
  }

  /**
   * Must mirror inject: any field assigned there needs a matching null here.
   */
  @Override public void reset(T target) {
    target.mActionBar = null;
    target.mIvChannel = null;
    target.mTabs = null;
    target.mViewPager = null;
    target.mLlLoading = null;
  }
}
