/*
 * Binds the views of the EditUserActivity layout to its fields and attaches click handlers that
 * call its editing methods, and reset clears those fields again. inject runs one lookup after
 * another, and each required lookup fails with its description string if the id is absent, so a
 * layout missing any of these ids stops injection. Three handlers are attached to two views each,
 * so either the container row or the inner view triggers the same method.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.RoundRectImageView;

public class EditUserActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.EditUserActivity> implements ButterKnife.Injector<T> {

  /**
   * Lookups go through finder against source, and the results are cast and stored on target; the
   * reused local view always holds the view found last, which is the one each following listener
   * is set on.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circleimage_edit_user_edit_headicon, "field 'headicon'");
    // castView checks the found view against the field's declared type, so a layout element of
    // another class fails during injection rather than at first use.
    target.headicon = (RoundRectImageView) finder.castView(view, R.id.circleimage_edit_user_edit_headicon, "field 'headicon'");
    view = finder.findRequiredView(source, R.id.text_view_edit_pen, "field 'mTvwEditPen' and method 'editPenHeadiconListener'");
    target.mTvwEditPen = (TextView) finder.castView(view, R.id.text_view_edit_pen, "field 'mTvwEditPen'");
    // Debouncing listeners drop further clicks until the main thread has moved past the one just
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editPenHeadiconListener();
        }
      });
    view = finder.findRequiredView(source, R.id.edit_edit_user_username, "field 'username' and method 'editUserName'");
    target.username = (TextView) finder.castView(view, R.id.edit_edit_user_username, "field 'username'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editUserName();
        }
      });
    view = finder.findRequiredView(source, R.id.edit_edit_user_selfintro, "field 'selfintro' and method 'editUserSelfIntro'");
    target.selfintro = (TextView) finder.castView(view, R.id.edit_edit_user_selfintro, "field 'selfintro'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editUserSelfIntro();
        }
      });
    view = finder.findRequiredView(source, R.id.text_edit_user_sex, "field 'sex'");
    target.sex = (TextView) finder.castView(view, R.id.text_edit_user_sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.text_edit_user_location, "field 'location'");
    target.location = (TextView) finder.castView(view, R.id.text_edit_user_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.text_edit_user_label, "field 'mUserLabel'");
    target.mUserLabel = (TextView) finder.castView(view, R.id.text_edit_user_label, "field 'mUserLabel'");
    view = finder.findRequiredView(source, R.id.edit_user_tvw_birth, "field 'mTvwBirth'");
    target.mTvwBirth = (TextView) finder.castView(view, R.id.edit_user_tvw_birth, "field 'mTvwBirth'");
    // From here on only listeners are attached; these container views have no field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.relative_text_edit_user_label, "method 'editUserLabelListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editUserLabelListener();
        }
      });
    // Same handler as the pen text view above, so tapping either the head icon row or the pen
    // opens the same picker.
    view = finder.findRequiredView(source, R.id.relative_edit_user_edit_headicon, "method 'editPenHeadiconListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editPenHeadiconListener();
        }
      });
    view = finder.findRequiredView(source, R.id.relative_edit_user_location, "method 'editUserLocationListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editUserLocationListener();
        }
      });
    view = finder.findRequiredView(source, R.id.relative_text_edit_user_sex, "method 'editUserSexListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editUserSexListener();
        }
      });
    view = finder.findRequiredView(source, R.id.text_edit_user_finsih, "method 'editUserFinishListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editUserFinishListener();
        }
      });
    view = finder.findRequiredView(source, R.id.relative_edit_user_selfintro, "method 'editUserSelfIntro'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editUserSelfIntro();
        }
      });
    view = finder.findRequiredView(source, R.id.relative_edit_user_username, "method 'editUserName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editUserName();
        }
      });
    view = finder.findRequiredView(source, R.id.edit_user_lay_birthday, "method 'editUserBirthday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editUserBirthday();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on their views and still
   * call into the target.
   */
  @Override public void reset(T target) {
    target.headicon = null;
    target.mTvwEditPen = null;
    target.username = null;
    target.selfintro = null;
    target.sex = null;
    target.location = null;
    target.mUserLabel = null;
    target.mTvwBirth = null;
  }
}
