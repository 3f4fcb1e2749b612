/*
 * Binds the six views of a two-tab home screen into the fragment's fields and clears them again in
 * reset. The six views are the root layout, the pager, the left and right tab containers, and the
 * two tab labels.
 */
package com.bj8264.alvetor.android.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.UnSlideViewPager;

public class HomeYBFragment$$ViewInjector<T extends HomeYBFragment> implements ButterKnife.Injector<T> {
  /**
   * Each id must exist in the inflated layout with the type of its field. Otherwise
   * findRequiredView or castView raises an error naming the field in quotes.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootContainer'");
    target.rootContainer = finder.castView(view, R.id.root_layout, "field 'rootContainer'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.linear_actionbar_left, "field 'linearLeft'");
    target.linearLeft = finder.castView(view, R.id.linear_actionbar_left, "field 'linearLeft'");
    view = finder.findRequiredView(source, R.id.linear_actionbar_right, "field 'linearRight'");
    target.linearRight = finder.castView(view, R.id.linear_actionbar_right, "field 'linearRight'");
    view = finder.findRequiredView(source, R.id.text_actionbar_left, "field 'textLeft'");
    target.textLeft = finder.castView(view, R.id.text_actionbar_left, "field 'textLeft'");
    view = finder.findRequiredView(source, R.id.text_actionbar_right, "field 'textRight'");
    target.textRight = finder.castView(view, R.id.text_actionbar_right, "field 'textRight'");
  }

  /**
   * After reset all six fields are null, so the fragment must not touch them until inject runs
   * again on a new view.
   */
  @Override public void reset(T target) {
    target.rootContainer = null;
    target.viewPager = null;
    target.linearLeft = null;
    target.linearRight = null;
    target.textLeft = null;
    target.textRight = null;
  }
}
