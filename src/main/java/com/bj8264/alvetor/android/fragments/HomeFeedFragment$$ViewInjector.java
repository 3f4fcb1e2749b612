/*
 * Binds the views of a HomeFeedFragment layout to that fragment's fields and clears them again.
 * inject looks up each view by resource id in the given source, casts it to the field's type and
 * assigns it, one field at a time. reset sets the same eleven fields back to null so the fragment
 * no longer holds its views. inject has to run before the fields are read, and reset after the
 * view is gone.
 */
package com.bj8264.alvetor.android.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class HomeFeedFragment$$ViewInjector<T extends com.bj8264.alvetor.android.fragments.HomeFeedFragment> implements ButterKnife.Injector<T>{
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids makes ButterKnife
   * throw instead of leaving a field null. The quoted string names the field in that error
   * message. castView fails the same way if the view has a different type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup; only the cast result is stored on the
    // target.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootContainer'");
    target.rootContainer = (LinearLayout) finder.castView(view, R.id.root_layout, "field 'rootContainer'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.linear_actionbar_left, "field 'linearLeft'");
    target.linearLeft = (LinearLayout) finder.castView(view, R.id.linear_actionbar_left, "field 'linearLeft'");
    view = finder.findRequiredView(source, R.id.linear_actionbar_middle, "field 'linearMiddle'");
    target.linearMiddle = (LinearLayout) finder.castView(view, R.id.linear_actionbar_middle, "field 'linearMiddle'");
    view = finder.findRequiredView(source, R.id.linear_actionbar_right, "field 'linearRight'");
    target.linearRight = (LinearLayout) finder.castView(view, R.id.linear_actionbar_right, "field 'linearRight'");
    view = finder.findRequiredView(source, R.id.text_actionbar_left, "field 'textLeft'");
    target.textLeft = (TextView) finder.castView(view, R.id.text_actionbar_left, "field 'textLeft'");
    view = finder.findRequiredView(source, R.id.text_actionbar_middle, "field 'textMiddle'");
    target.textMiddle = (TextView) finder.castView(view, R.id.text_actionbar_middle, "field 'textMiddle'");
    view = finder.findRequiredView(source, R.id.text_actionbar_right, "field 'textRight'");
    target.textRight = (TextView) finder.castView(view, R.id.text_actionbar_right, "field 'textRight'");
    view = finder.findRequiredView(source, R.id.num_near_user, "field 'numNearUser'");
    target.numNearUser = (RelativeLayout) finder.castView(view, R.id.num_near_user, "field 'numNearUser'");
    view = finder.findRequiredView(source, R.id.text_actionbar_right_bubble, "field 'mTvRightBubble'");
    target.mTvRightBubble = (TextView) finder.castView(view, R.id.text_actionbar_right_bubble, "field 'mTvRightBubble'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (TextView) finder.castView(view, R.id.num, "field 'num'");
  }

  /**
   * Nulls exactly the fields that inject sets, in the same order. A field added to inject needs a
   * matching line here, or the fragment keeps that view after reset.
   */
  @Override public void reset(T target) {
    target.rootContainer = null;
    target.viewPager = null;
    target.linearLeft = null;
    target.linearMiddle = null;
    target.linearRight = null;
    target.textLeft = null;
    target.textMiddle = null;
    target.textRight = null;
    target.numNearUser = null;
    target.mTvRightBubble = null;
    target.num = null;
  }
}
