/*
 * Binds the verify screen's two input fields and three text views from the given source into the
 * target activity. It also attaches debounced click listeners that call registerNextListener and
 * registerSendVerifyAgainListener. inject must run before the activity uses these fields, and
 * reset sets all five back to null.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bj8264.alvetor.android.R;

public class RegisterVerifyActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.RegisterVerifyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout without this id fails here with the quoted field text
    // in the message instead of leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.edit_register_enter_verify_code, "field 'code'");
    target.code = (EditText) finder.castView(view, R.id.edit_register_enter_verify_code, "field 'code'");
    view = (View) finder.findRequiredView(source, R.id.edit_register_password, "field 'password'");
    target.password = (EditText) finder.castView(view, R.id.edit_register_password, "field 'password'");
    view = (View) finder.findRequiredView(source, R.id.text_register_next, "field 'next' and method 'registerNextListener'");
    target.next = (TextView) finder.castView(view, R.id.text_register_next, "field 'next'");
    // The debouncing listener keeps a quick double tap from calling the submit handler twice; the
    // target is final so the listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.registerNextListener();
      }
    });
    // Follows the same pattern as the next button: a cast into the field plus a debounced
    // listener, here for resending the code.
    view = (View) finder.findRequiredView(source, R.id.text_register_send_verify_again, "field 'again' and method 'registerSendVerifyAgainListener'");
    target.again = (TextView) finder.castView(view, R.id.text_register_send_verify_again, "field 'again'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.registerSendVerifyAgainListener();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textview_phone_number, "field 'mTvPhoneNum'");
    target.mTvPhoneNum = (TextView) finder.castView(view, R.id.textview_phone_number, "field 'mTvPhoneNum'");
  }

  @Override public void reset(T target) {
    target.code = null;
    target.password = null;
    target.next = null;
    target.again = null;
    target.mTvPhoneNum = null;
  }
}
