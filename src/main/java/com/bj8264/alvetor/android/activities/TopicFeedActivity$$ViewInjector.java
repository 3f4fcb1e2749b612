/*
 * Binds three header views of TopicFeedActivity. For each one it looks up the required view by id
 * in the source, casts it to the field's type and stores it on the target, and reset clears the
 * same three fields.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class TopicFeedActivity$$ViewInjector<T extends TopicFeedActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'backLayout'");
    target.backLayout = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'backLayout'");
    view = (View) finder.findRequiredView(source, R.id.text_back, "field 'backText'");
    target.backText = (TextView) finder.castView(view, R.id.text_back, "field 'backText'");
    view = (View) finder.findRequiredView(source, R.id.text_finish, "field 'finishText'");
    target.finishText = (TextView) finder.castView(view, R.id.text_finish, "field 'finishText'");
  }

  /**
   * Nulls the fields so the activity no longer holds the views once it is unbound.
   */
  @Override public void reset(T target) {
    target.backLayout = null;
    target.backText = null;
    target.finishText = null;
  }
}
