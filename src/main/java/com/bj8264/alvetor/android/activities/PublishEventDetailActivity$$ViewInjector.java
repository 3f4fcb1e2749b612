/*
 * Binds the three EditText fields of PublishEventDetailActivity to views found by id in a source,
 * and sets them back to null in reset.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class PublishEventDetailActivity$$ViewInjector<T extends PublishEventDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field is looked up as a required view and cast to its field type; the quoted text names
   * the field so that a missing or wrongly typed view can be reported.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edittext_event_intro, "field 'mEtEventIntro'");
    target.mEtEventIntro = finder.castView(view, R.id.edittext_event_intro, "field 'mEtEventIntro'");
    view = (View) finder.findRequiredView(source, R.id.edittext_event_cost, "field 'mEtEventCost'");
    target.mEtEventCost = finder.castView(view, R.id.edittext_event_cost, "field 'mEtEventCost'");
    view = (View) finder.findRequiredView(source, R.id.edittext_event_other, "field 'mEtEventOther'");
    target.mEtEventOther = finder.castView(view, R.id.edittext_event_other, "field 'mEtEventOther'");
  }

  @Override public void reset(T target) {
    target.mEtEventIntro = null;
    target.mEtEventCost = null;
    target.mEtEventOther = null;
  }
}
