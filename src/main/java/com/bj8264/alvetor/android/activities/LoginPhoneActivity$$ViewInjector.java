/*
 * Binds views from the LoginPhoneActivity layout into the activity's fields and connects click
 * handlers to its methods. inject looks up each id through the finder, casts the view to the
 * field's type, and gives clickable views a debouncing listener that calls back into the target.
 * reset nulls the same seven fields, so the injected views are no longer held. inject needs the
 * layout already in place, because every lookup is marked as required.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bj8264.alvetor.android.R;

public class LoginPhoneActivity$$ViewInjector<T extends LoginPhoneActivity> implements ButterKnife.Injector<T> {
  /**
   * One local view is reused for all lookups. The quoted strings only name the field or method,
   * for use in a lookup or cast error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edit_login_phone_number, "field 'mEditTxtPhoneNum'");
    target.mEditTxtPhoneNum = (EditText) finder.castView(view, R.id.edit_login_phone_number, "field 'mEditTxtPhoneNum'");
    view = (View) finder.findRequiredView(source, R.id.edit_login_phone_password, "field 'mEditTxtPhonePwd'");
    target.mEditTxtPhonePwd = (EditText) finder.castView(view, R.id.edit_login_phone_password, "field 'mEditTxtPhonePwd'");
    view = (View) finder.findRequiredView(source, R.id.layout_login_phone, "field 'loginLayout' and method 'loginPhone'");
    target.loginLayout = (LinearLayout) finder.castView(view, R.id.layout_login_phone, "field 'loginLayout'");
    // The listener captures target, so a click still reaches the activity method even after reset.
    // The debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.loginPhone();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.imageview_login_phone_pasword_show, "field 'mIvPsdShow' and method 'psdShowListener'");
    target.mIvPsdShow = (ImageView) finder.castView(view, R.id.imageview_login_phone_pasword_show, "field 'mIvPsdShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.psdShowListener();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.imageview_weixin, "field 'mIvWeixin'");
    target.mIvWeixin = (ImageView) finder.castView(view, R.id.imageview_weixin, "field 'mIvWeixin'");
    view = (View) finder.findRequiredView(source, R.id.imageview_QQ, "field 'mIvQQ'");
    target.mIvQQ = (ImageView) finder.castView(view, R.id.imageview_QQ, "field 'mIvQQ'");
    view = (View) finder.findRequiredView(source, R.id.imageview_weibo, "field 'mIvWeibo'");
    target.mIvWeibo = (ImageView) finder.castView(view, R.id.imageview_weibo, "field 'mIvWeibo'");
    // This view gets a click binding but no field, so reset has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.text_login_phone_pasword_forget, "method 'forgetPhonePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.forgetPhonePassword();
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mEditTxtPhoneNum = null;
    target.mEditTxtPhonePwd = null;
    target.loginLayout = null;
    target.mIvPsdShow = null;
    target.mIvWeixin = null;
    target.mIvQQ = null;
    target.mIvWeibo = null;
  }
}
