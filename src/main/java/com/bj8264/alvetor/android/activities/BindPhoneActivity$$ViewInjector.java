/*
 * Copies the views of a bind-phone screen into the activity's fields, and clears them again.
 * inject looks up each of twelve views by its resource id in the given source and casts it to the
 * field's type. reset sets the same twelve fields back to null so they no longer point at the old
 * view tree.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

/**
 * The class is generic over the activity type so it can write the fields directly. Those fields
 * are package-private in the activity, so this class has to live in the same package.
 */
public class BindPhoneActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.BindPhoneActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView. A layout without one of these ids therefore stops binding
   * with an error that names the field from its description string, instead of leaving that field
   * null. The single view local is reused for each lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circleimageview_head, "field 'mCivHead'");
    target.mCivHead = finder.castView(view, R.id.circleimageview_head, "field 'mCivHead'");
    view = finder.findRequiredView(source, R.id.textview_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.textview_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.linearlayout_login_phone_number, "field 'mLlPhoneNumber'");
    target.mLlPhoneNumber = finder.castView(view, R.id.linearlayout_login_phone_number, "field 'mLlPhoneNumber'");
    view = finder.findRequiredView(source, R.id.edittext_phone_number, "field 'mEtPhoneNumber'");
    target.mEtPhoneNumber = finder.castView(view, R.id.edittext_phone_number, "field 'mEtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.linearlayout_password, "field 'mLlPassword'");
    target.mLlPassword = finder.castView(view, R.id.linearlayout_password, "field 'mLlPassword'");
    view = finder.findRequiredView(source, R.id.edittext_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.edittext_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.imageview_login_phone_pasword_show, "field 'mIvPasswordShow'");
    target.mIvPasswordShow = finder.castView(view, R.id.imageview_login_phone_pasword_show, "field 'mIvPasswordShow'");
    view = finder.findRequiredView(source, R.id.textview_login, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.textview_login, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.linearlayout_phone_number_container, "field 'mLlPhoneNumberContainer'");
    target.mLlPhoneNumberContainer = finder.castView(view, R.id.linearlayout_phone_number_container, "field 'mLlPhoneNumberContainer'");
    view = finder.findRequiredView(source, R.id.textview_phone_number, "field 'mTvPhoneNumber'");
    target.mTvPhoneNumber = finder.castView(view, R.id.textview_phone_number, "field 'mTvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.textview_modify_phone_number, "field 'mTvModifyPhoneNumber'");
    target.mTvModifyPhoneNumber = finder.castView(view, R.id.textview_modify_phone_number, "field 'mTvModifyPhoneNumber'");
    view = finder.findRequiredView(source, R.id.textview_forget_password, "field 'mTvForgetPassword'");
    target.mTvForgetPassword = finder.castView(view, R.id.textview_forget_password, "field 'mTvForgetPassword'");
  }

  /**
   * This method must name the same fields as inject. A field added to inject but not here keeps
   * its view after reset.
   */
  @Override public void reset(T target) {
    target.mCivHead = null;
    target.mTvName = null;
    target.mLlPhoneNumber = null;
    target.mEtPhoneNumber = null;
    target.mLlPassword = null;
    target.mEtPassword = null;
    target.mIvPasswordShow = null;
    target.mTvLogin = null;
    target.mLlPhoneNumberContainer = null;
    target.mTvPhoneNumber = null;
    target.mTvModifyPhoneNumber = null;
    target.mTvForgetPassword = null;
  }
}
