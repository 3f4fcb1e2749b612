/*
 * Binds the two views SettingDoNotDisturbActivity uses. inject finds the switch image and the time
 * text by resource id in the source, casts each one and stores it in the target's field. The
 * quoted field name labels any failure.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class SettingDoNotDisturbActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.SettingDoNotDisturbActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_do_not_disturb, "field 'mIvDoNotDisturb'");
    target.mIvDoNotDisturb = finder.castView(view, R.id.imageview_do_not_disturb, "field 'mIvDoNotDisturb'");
    view = finder.findRequiredView(source, R.id.textview_do_not_disturb_time, "field 'mTvDoNotDisturbTime'");
    target.mTvDoNotDisturbTime = finder.castView(view, R.id.textview_do_not_disturb_time, "field 'mTvDoNotDisturbTime'");
  }

  /**
   * Sets both fields back to null so the target no longer holds these views.
   */
  @Override public void reset(T target) {
    target.mIvDoNotDisturb = null;
    target.mTvDoNotDisturbTime = null;
  }
}
