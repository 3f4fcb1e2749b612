/*
 * Binds the QQ, WeChat and message-content input fields of ContactUsActivity by id, throwing if
 * any is missing or of the wrong type. reset clears all three fields.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class ContactUsActivity$$ViewInjector<T extends ContactUsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_contact_us_qq, "field 'qq'");
    target.qq = (EditText) finder.castView(view, R.id.edit_contact_us_qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.edit_contact_us_wx, "field 'weixin'");
    target.weixin = (EditText) finder.castView(view, R.id.edit_contact_us_wx, "field 'weixin'");
    view = finder.findRequiredView(source, R.id.edit_contact_us_content, "field 'content'");
    target.content = (EditText) finder.castView(view, R.id.edit_contact_us_content, "field 'content'");
  }

  /**
   * Clears each field that inject set, so the activity no longer holds the old views.
   */
  @Override public void reset(T target) {
    target.qq = null;
    target.weixin = null;
    target.content = null;
  }
}
