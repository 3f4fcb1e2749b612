/*
 * Binds the login screen's ten view fields to views looked up by resource id in a source, then
 * clears them again. inject finds each id with findRequiredView, which makes ButterKnife fail when
 * the view is absent, and castView converts the result to the field's widget type. The quoted
 * field name is passed only so that a failure can say which field was being bound. reset nulls
 * exactly the fields that inject assigned, so the target stops holding its views.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

/**
 * Typed on the activity so that inject can assign its package-private annotated fields directly.
 */
public class LoginHwzlwActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.LoginHwzlwActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // A single scratch holder reused for every lookup before the cast step.
    View view;
    view = (View) finder.findRequiredView(source, R.id.lay_login_hwzlw_user, "field 'mLayUserName'");
    target.mLayUserName = (LinearLayout) finder.castView(view, R.id.lay_login_hwzlw_user, "field 'mLayUserName'");
    view = (View) finder.findRequiredView(source, R.id.edit_login_hwzlw_user, "field 'mEdtUserName'");
    target.mEdtUserName = (EditText) finder.castView(view, R.id.edit_login_hwzlw_user, "field 'mEdtUserName'");
    view = (View) finder.findRequiredView(source, R.id.lay_login_hwzlw_email, "field 'mLayEmail'");
    target.mLayEmail = (LinearLayout) finder.castView(view, R.id.lay_login_hwzlw_email, "field 'mLayEmail'");
    view = (View) finder.findRequiredView(source, R.id.edit_login_hwzlw_email, "field 'mEdtEmail'");
    target.mEdtEmail = (EditText) finder.castView(view, R.id.edit_login_hwzlw_email, "field 'mEdtEmail'");
    // The divider field is a plain View, so the found view is stored without a castView step.
    target.mLineBelowEmail = (View) finder.findRequiredView(source, R.id.line_below_hwzlw_email, "field 'mLineBelowEmail'");
    view = (View) finder.findRequiredView(source, R.id.lay_login_hwzlw_password, "field 'mLayPassword'");
    target.mLayPassword = (LinearLayout) finder.castView(view, R.id.lay_login_hwzlw_password, "field 'mLayPassword'");
    view = (View) finder.findRequiredView(source, R.id.edit_login_hwzlw_password, "field 'mEdtPassword'");
    target.mEdtPassword = (EditText) finder.castView(view, R.id.edit_login_hwzlw_password, "field 'mEdtPassword'");
    view = (View) finder.findRequiredView(source, R.id.text_login_hwzlw_action, "field 'mTvwAction'");
    target.mTvwAction = (TextView) finder.castView(view, R.id.text_login_hwzlw_action, "field 'mTvwAction'");
    view = (View) finder.findRequiredView(source, R.id.img_login_hwzlw_pwd_show, "field 'mImgShowPwd'");
    target.mImgShowPwd = (ImageView) finder.castView(view, R.id.img_login_hwzlw_pwd_show, "field 'mImgShowPwd'");
    view = (View) finder.findRequiredView(source, R.id.progress_hwzlw_loading, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_hwzlw_loading, "field 'mProgressBar'");
  }

  /**
   * Called when the binding is torn down, so that the activity releases every injected view
   * reference.
   */
  @Override
  public void reset(T target) {
    target.mLayUserName = null;
    target.mEdtUserName = null;
    target.mLayEmail = null;
    target.mEdtEmail = null;
    target.mLineBelowEmail = null;
    target.mLayPassword = null;
    target.mEdtPassword = null;
    target.mTvwAction = null;
    target.mImgShowPwd = null;
    target.mProgressBar = null;
  }
}
