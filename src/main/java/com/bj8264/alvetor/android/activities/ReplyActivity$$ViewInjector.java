/*
 * Binds ReplyActivity's reply input field from the given source on inject, failing if the id is
 * missing, and sets the field back to null on reset.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class ReplyActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.ReplyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edittext_write_inputfield, "field 'mInputField'");
    target.mInputField = (EditText) finder.castView(view, R.id.edittext_write_inputfield, "field 'mInputField'");
  }

  @Override public void reset(T target) {
    target.mInputField = null;
  }
}
