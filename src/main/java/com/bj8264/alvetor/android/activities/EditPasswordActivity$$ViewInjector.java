/*
 * Binds the password-change screen's four views onto the activity's fields and wires two of them
 * to click handlers on the activity. Each view is looked up by id with findRequiredView, which
 * throws with the given description if the layout lacks it, then cast to the field's type; reset
 * later nulls the same four fields.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bj8264.alvetor.android.R;

public class EditPasswordActivity$$ViewInjector<T extends EditPasswordActivity>
        implements ButterKnife.Injector<T> {
@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_edit_password_old, "field 'oldOne'");
    target.oldOne = (EditText) finder.castView(view, R.id.edit_edit_password_old, "field 'oldOne'");
    view = finder.findRequiredView(source, R.id.edit_edit_password_new, "field 'newOne'");
    target.newOne = (EditText) finder.castView(view, R.id.edit_edit_password_new, "field 'newOne'");
    view = finder.findRequiredView(source, R.id.text_edit_password_confirm, "field 'confirm' and method 'editPasswordConfirmListener'");
    target.confirm = (LinearLayout) finder.castView(view, R.id.text_edit_password_confirm, "field 'confirm'");
    // The listener goes on the found view, which is the same object just stored in confirm.
    // DebouncingOnClickListener ignores a tap that arrives while another click is still pending,
    // so a double tap cannot send two update requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.editPasswordConfirmListener();
        }
      });
    view = finder.findRequiredView(source, R.id.edit_edit_password_see, "field 'mIvPsdShow' and method 'psdSeeListener'");
    target.mIvPsdShow = (ImageView) finder.castView(view, R.id.edit_edit_password_see, "field 'mIvPsdShow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.psdSeeListener();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.oldOne = null;
    target.newOne = null;
    target.confirm = null;
    target.mIvPsdShow = null;
  }
}
