/*
 * Binds six views from the reset-password layout into the activity's package-visible fields, and
 * clears them again later. inject looks up each id through the Finder on the given source and
 * casts the view to the field's widget type. It then stores the view on the target. reset sets the
 * same six fields to null. inject must run before the activity reads these fields.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class ResetPasswordActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.ResetPasswordActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source. The quoted field description
    // then names the field in ButterKnife's error message. castView uses the same description when
    // the view has the wrong widget type.
    view = (View) finder.findRequiredView(source, R.id.edittext_enter_phone_num, "field 'mEtEnterPhoneNum'");
    target.mEtEnterPhoneNum = (EditText) finder.castView(view, R.id.edittext_enter_phone_num, "field 'mEtEnterPhoneNum'");
    view = (View) finder.findRequiredView(source, R.id.edittext_enter_code, "field 'mEtEnterCode'");
    target.mEtEnterCode = (EditText) finder.castView(view, R.id.edittext_enter_code, "field 'mEtEnterCode'");
    view = (View) finder.findRequiredView(source, R.id.textview_send_code, "field 'mTvSendCode'");
    target.mTvSendCode = (TextView) finder.castView(view, R.id.textview_send_code, "field 'mTvSendCode'");
    view = (View) finder.findRequiredView(source, R.id.edittext_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) finder.castView(view, R.id.edittext_password, "field 'mEtPassword'");
    view = (View) finder.findRequiredView(source, R.id.imageview_show_password, "field 'mIvShowPassword'");
    target.mIvShowPassword = (ImageView) finder.castView(view, R.id.imageview_show_password, "field 'mIvShowPassword'");
    view = (View) finder.findRequiredView(source, R.id.textview_reset, "field 'mTvReset'");
    target.mTvReset = (TextView) finder.castView(view, R.id.textview_reset, "field 'mTvReset'");
  }

  /**
   * Only the references are dropped. After this call the activity's view fields hold null until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.mEtEnterPhoneNum = null;
    target.mEtEnterCode = null;
    target.mTvSendCode = null;
    target.mEtPassword = null;
    target.mIvShowPassword = null;
    target.mTvReset = null;
  }
}
