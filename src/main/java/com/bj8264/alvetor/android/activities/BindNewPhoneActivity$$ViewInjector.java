/*
 * Binds the six views of the phone-binding screen to its fields by id and clears them on reset;
 * each lookup is required, so the layout must already be set.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class BindNewPhoneActivity$$ViewInjector<T extends BindNewPhoneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts each found view to the field's declared type and names the field in its
    // message when the cast fails.
    view = finder.findRequiredView(source, R.id.textview_phone_number, "field 'mTvPhoneNumber'");
    target.mTvPhoneNumber = finder.castView(view, R.id.textview_phone_number, "field 'mTvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.edittext_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.edittext_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.edittext_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.edittext_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.textview_send_code, "field 'mTvSendCode'");
    target.mTvSendCode = finder.castView(view, R.id.textview_send_code, "field 'mTvSendCode'");
    view = finder.findRequiredView(source, R.id.textview_complete, "field 'mTvComplete'");
    target.mTvComplete = finder.castView(view, R.id.textview_complete, "field 'mTvComplete'");
    view = finder.findRequiredView(source, R.id.imageview_show_password, "field 'mIvShowPassword'");
    target.mIvShowPassword = finder.castView(view, R.id.imageview_show_password, "field 'mIvShowPassword'");
  }

  /**
   * Reset drops every reference, so the target no longer holds any of its views.
   */
  @Override public void reset(T target) {
    target.mTvPhoneNumber = null;
    target.mEtCode = null;
    target.mEtPassword = null;
    target.mTvSendCode = null;
    target.mTvComplete = null;
    target.mIvShowPassword = null;
  }
}
