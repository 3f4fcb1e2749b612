/*
 * Binds the time-setting screen's views to the activity's fields and later clears them. inject
 * looks up each view by resource id in the source, casts it to the field's type and stores it on
 * the target. reset sets those same seven fields back to null. inject has to run before the
 * activity touches any of these fields.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class PublishEventTimeSettingActivity$$ViewInjector<T extends PublishEventTimeSettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name appears in that error; castView likewise reports a view of the wrong type.
    view = finder.findRequiredView(source, R.id.linearlayout_event_statrt_time, "field 'mLlEventStartTime'");
    target.mLlEventStartTime = (LinearLayout) finder.castView(view, R.id.linearlayout_event_statrt_time, "field 'mLlEventStartTime'");
    view = finder.findRequiredView(source, R.id.textview_event_start_time, "field 'mTvEventStartTime'");
    target.mTvEventStartTime = (TextView) finder.castView(view, R.id.textview_event_start_time, "field 'mTvEventStartTime'");
    view = finder.findRequiredView(source, R.id.linearlayout_event_collect_time, "field 'mLlEventCollectTime'");
    target.mLlEventCollectTime = (LinearLayout) finder.castView(view, R.id.linearlayout_event_collect_time, "field 'mLlEventCollectTime'");
    view = finder.findRequiredView(source, R.id.textview_event_collect_date, "field 'mTvEventCollectDate'");
    target.mTvEventCollectDate = (TextView) finder.castView(view, R.id.textview_event_collect_date, "field 'mTvEventCollectDate'");
    view = finder.findRequiredView(source, R.id.textview_event_collect_time, "field 'mTvEventCollectTime'");
    target.mTvEventCollectTime = (TextView) finder.castView(view, R.id.textview_event_collect_time, "field 'mTvEventCollectTime'");
    view = finder.findRequiredView(source, R.id.linearlayout_event_apply_end_time, "field 'mLlEventApplyEndTime'");
    target.mLlEventApplyEndTime = (LinearLayout) finder.castView(view, R.id.linearlayout_event_apply_end_time, "field 'mLlEventApplyEndTime'");
    view = finder.findRequiredView(source, R.id.textview_event_apply_end_time, "field 'mTvEventApplyEndTime'");
    target.mTvEventApplyEndTime = (TextView) finder.castView(view, R.id.textview_event_apply_end_time, "field 'mTvEventApplyEndTime'");
  }

  /**
   * Nulls exactly the fields inject assigned, so the activity's listeners and text updates on
   * these fields would fail until inject runs again.
   */
  @Override public void reset(T target) {
    target.mLlEventStartTime = null;
    target.mTvEventStartTime = null;
    target.mLlEventCollectTime = null;
    target.mTvEventCollectDate = null;
    target.mTvEventCollectTime = null;
    target.mLlEventApplyEndTime = null;
    target.mTvEventApplyEndTime = null;
  }
}
