/*
 * Fills the mViewPager field of YueBanOptionsActivity with the view found under unslide_viewpager,
 * reporting an error that names the field if it is missing. reset nulls the field again.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.UnSlideViewPager;

public class YueBanOptionsActivity$$ViewInjector<T extends YueBanOptionsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.unslide_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.unslide_viewpager, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.mViewPager = null;
  }
}
