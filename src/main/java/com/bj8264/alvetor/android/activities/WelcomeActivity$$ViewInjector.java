/*
 * Binds the seven WelcomeActivity view fields to views found in the source by id. For each id it
 * looks up the view, then casts it to the field's declared type, and the quoted field name labels
 * any error. reset sets the same seven fields back to null so the activity no longer holds those
 * views.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.AutomaticVerticalScrollImageView;

public class WelcomeActivity$$ViewInjector<T extends WelcomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first does the required lookup, which ButterKnife fails with the given description
    // when the id is absent, then castView checks the view against the field's type before
    // assigning it.
    view = (View) finder.findRequiredView(source, R.id.scrollimageview_bg, "field 'mScrollIvBg'");
    target.mScrollIvBg = (AutomaticVerticalScrollImageView) finder.castView(view, R.id.scrollimageview_bg, "field 'mScrollIvBg'");
    view = (View) finder.findRequiredView(source, R.id.welcome_progress, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.welcome_progress, "field 'mProgressBar'");
    view = (View) finder.findRequiredView(source, R.id.text_login, "field 'login'");
    target.login = (TextView) finder.castView(view, R.id.text_login, "field 'login'");
    view = (View) finder.findRequiredView(source, R.id.text_register, "field 'register'");
    target.register = (TextView) finder.castView(view, R.id.text_register, "field 'register'");
    view = (View) finder.findRequiredView(source, R.id.login_btn_weibo, "field 'weibo'");
    target.weibo = (ImageView) finder.castView(view, R.id.login_btn_weibo, "field 'weibo'");
    view = (View) finder.findRequiredView(source, R.id.login_btn_qq, "field 'qq'");
    target.qq = (ImageView) finder.castView(view, R.id.login_btn_qq, "field 'qq'");
    view = (View) finder.findRequiredView(source, R.id.login_btn_wechat, "field 'wechat'");
    target.wechat = (ImageView) finder.castView(view, R.id.login_btn_wechat, "field 'wechat'");
  }

  /**
   * Mirrors inject field by field, so a field added to inject needs a matching null assignment
   * here.
   */
  @Override public void reset(T target) {
    target.mScrollIvBg = null;
    target.mProgressBar = null;
    target.login = null;
    target.register = null;
    target.weibo = null;
    target.qq = null;
    target.wechat = null;
  }
}
