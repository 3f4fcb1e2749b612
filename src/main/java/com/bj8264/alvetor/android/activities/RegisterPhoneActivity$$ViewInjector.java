/*
 * Connects RegisterPhoneActivity's layout to its fields. inject looks up each view by id through
 * the ButterKnife finder, casts it to the field's type and assigns it, and hooks two of those
 * views to activity methods. reset sets the same fields back to null. inject has to run after the
 * activity's layout is in place, because every lookup is a required one and the activity reads
 * these fields from then on.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bj8264.alvetor.android.R;

public class RegisterPhoneActivity$$ViewInjector<T extends RegisterPhoneActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found with findRequiredView and then cast with castView. The quoted text names
   * the field, and the method where there is one, so that a missing view or a wrong type is
   * reported by name. The single local view variable is reused for every lookup, so each listener
   * must be attached before the next lookup replaces it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_register_phone_number, "field 'mEtPhoneNumber'");
    target.mEtPhoneNumber = (EditText) finder.castView(view, R.id.edit_register_phone_number, "field 'mEtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.text_register_phone_next, "field 'mTvGetCode' and method 'getCodeListener'");
    target.mTvGetCode = (TextView) finder.castView(view, R.id.text_register_phone_next, "field 'mTvGetCode'");
    // The listener goes on the view just found, so a tap on the next button calls getCodeListener.
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession
    // before passing one on to doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getCodeListener();
        }
      });
    view = finder.findRequiredView(source, R.id.text_register_phone_declear, "field 'declear'");
    target.declear = (TextView) finder.castView(view, R.id.text_register_phone_declear, "field 'declear'");
    view = finder.findRequiredView(source, R.id.text_register_agreement, "field 'agreePart1'");
    target.agreePart1 = (TextView) finder.castView(view, R.id.text_register_agreement, "field 'agreePart1'");
    view = finder.findRequiredView(source, R.id.text_register_agreement_read, "field 'agreePart2' and method 'agreePart2Listener'");
    target.agreePart2 = (TextView) finder.castView(view, R.id.text_register_agreement_read, "field 'agreePart2'");
    // This uses the same pattern as above: a tap on the agreement link calls agreePart2Listener on
    // the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.agreePart2Listener();
        }
      });
    view = finder.findRequiredView(source, R.id.edittext_password, "field 'mEtPassword'");
    target.mEtPassword = (EditText) finder.castView(view, R.id.edittext_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.imageview_show_password, "field 'mIvShowPassword'");
    target.mIvShowPassword = (ImageView) finder.castView(view, R.id.imageview_show_password, "field 'mIvShowPassword'");
    view = finder.findRequiredView(source, R.id.textview_jump_to_login, "field 'mTvJumpToLogin'");
    target.mTvJumpToLogin = (TextView) finder.castView(view, R.id.textview_jump_to_login, "field 'mTvJumpToLogin'");
    view = finder.findRequiredView(source, R.id.imageview_is_read, "field 'mIvIsRead'");
    target.mIvIsRead = (ImageView) finder.castView(view, R.id.imageview_is_read, "field 'mIvIsRead'");
    view = finder.findRequiredView(source, R.id.linearlayout_different_view, "field 'mLlDifferentView'");
    target.mLlDifferentView = (LinearLayout) finder.castView(view, R.id.linearlayout_different_view, "field 'mLlDifferentView'");
    view = finder.findRequiredView(source, R.id.register_phone_progress, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.register_phone_progress, "field 'mProgressBar'");
  }

  /**
   * Clears every field that inject set, including the two click targets. The click listeners
   * already attached to those views are not removed here.
   */
  @Override public void reset(T target) {
    target.mEtPhoneNumber = null;
    target.mTvGetCode = null;
    target.declear = null;
    target.agreePart1 = null;
    target.agreePart2 = null;
    target.mEtPassword = null;
    target.mIvShowPassword = null;
    target.mTvJumpToLogin = null;
    target.mIvIsRead = null;
    target.mLlDifferentView = null;
    target.mProgressBar = null;
  }
}
