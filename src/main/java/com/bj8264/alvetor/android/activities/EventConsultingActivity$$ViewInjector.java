/*
 * Binds the two TextViews of EventConsultingActivity: inject looks each id up in the source
 * through the Finder, casts the view and stores it in the matching field of the target, and reset
 * sets both fields back to null.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class EventConsultingActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.EventConsultingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error ButterKnife raises when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.textview_activity_event_consulting_number_and_time, "field 'mTvNumberAndTime'");
    target.mTvNumberAndTime = finder.castView(view, R.id.textview_activity_event_consulting_number_and_time, "field 'mTvNumberAndTime'");
    view = finder.findRequiredView(source, R.id.textview_activity_event_consulting_options, "field 'mTvOptions'");
    target.mTvOptions = finder.castView(view, R.id.textview_activity_event_consulting_options, "field 'mTvOptions'");
  }

  @Override public void reset(T target) {
    target.mTvNumberAndTime = null;
    target.mTvOptions = null;
  }
}
