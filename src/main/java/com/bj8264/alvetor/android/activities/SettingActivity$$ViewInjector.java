/*
 * Binds each view field of a SettingActivity to the view with the matching layout id, and later
 * clears those fields. inject asks the Finder for every id in source, treats a missing view as an
 * error, and casts the view to the field's declared type. reset sets the same seventeen fields
 * back to null. The quoted "field '...'" text that goes with each call names the field in the
 * Finder's error message, so a failure points at the right member.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relative_setting_change_profile, "field 'changeProfile'");
    target.changeProfile = (RelativeLayout) finder.castView(view, R.id.relative_setting_change_profile, "field 'changeProfile'");
    view = finder.findRequiredView(source, R.id.relative_setting_bind, "field 'bind'");
    target.bind = (RelativeLayout) finder.castView(view, R.id.relative_setting_bind, "field 'bind'");
    view = finder.findRequiredView(source, R.id.relative_setting_about, "field 'about'");
    target.about = (RelativeLayout) finder.castView(view, R.id.relative_setting_about, "field 'about'");
    view = finder.findRequiredView(source, R.id.relative_setting_reply, "field 'reply'");
    target.reply = (RelativeLayout) finder.castView(view, R.id.relative_setting_reply, "field 'reply'");
    view = finder.findRequiredView(source, R.id.relative_setting_check_update, "field 'checkUpdate'");
    target.checkUpdate = (RelativeLayout) finder.castView(view, R.id.relative_setting_check_update, "field 'checkUpdate'");
    view = finder.findRequiredView(source, R.id.relative_setting_clear_cache, "field 'clearCache'");
    target.clearCache = (RelativeLayout) finder.castView(view, R.id.relative_setting_clear_cache, "field 'clearCache'");
    view = finder.findRequiredView(source, R.id.relative_setting_edit_password, "field 'editPassword'");
    target.editPassword = (RelativeLayout) finder.castView(view, R.id.relative_setting_edit_password, "field 'editPassword'");
    // Unlike its neighbours this is a TextView. SettingActivity hides it and shows it together
    // with editPassword.
    view = finder.findRequiredView(source, R.id.text_setting_edit_password_line, "field 'editPasswordLine'");
    target.editPasswordLine = (TextView) finder.castView(view, R.id.text_setting_edit_password_line, "field 'editPasswordLine'");
    view = finder.findRequiredView(source, R.id.relative_setting_coupon, "field 'mRelaLayCoupon'");
    target.mRelaLayCoupon = (RelativeLayout) finder.castView(view, R.id.relative_setting_coupon, "field 'mRelaLayCoupon'");
    view = finder.findRequiredView(source, R.id.text_setting_logout, "field 'logout'");
    target.logout = (TextView) finder.castView(view, R.id.text_setting_logout, "field 'logout'");
    // The switch row and the two images below it carry the mute state. The activity always keeps
    // exactly one of the two images visible, and reads which one is visible to decide which way to
    // toggle.
    view = finder.findRequiredView(source, R.id.rl_switch_notification, "field 'mRelLayMuteNoticationSwitch'");
    target.mRelLayMuteNoticationSwitch = (RelativeLayout) finder.castView(view, R.id.rl_switch_notification, "field 'mRelLayMuteNoticationSwitch'");
    view = finder.findRequiredView(source, R.id.iv_switch_open, "field 'mImgMuteNoticationOpen'");
    target.mImgMuteNoticationOpen = (ImageView) finder.castView(view, R.id.iv_switch_open, "field 'mImgMuteNoticationOpen'");
    view = finder.findRequiredView(source, R.id.iv_switch_close, "field 'mImgMuteNoticationClose'");
    target.mImgMuteNoticationClose = (ImageView) finder.castView(view, R.id.iv_switch_close, "field 'mImgMuteNoticationClose'");
    view = finder.findRequiredView(source, R.id.relative_setting_recommend_apps, "field 'mRelaLayRecommendApps'");
    target.mRelaLayRecommendApps = (RelativeLayout) finder.castView(view, R.id.relative_setting_recommend_apps, "field 'mRelaLayRecommendApps'");
    view = finder.findRequiredView(source, R.id.relative_setting_awards_event, "field 'mRlAwardsEvent'");
    target.mRlAwardsEvent = (RelativeLayout) finder.castView(view, R.id.relative_setting_awards_event, "field 'mRlAwardsEvent'");
    view = finder.findRequiredView(source, R.id.relative_setting_privacy, "field 'mRlPrivacy'");
    target.mRlPrivacy = (RelativeLayout) finder.castView(view, R.id.relative_setting_privacy, "field 'mRlPrivacy'");
    view = finder.findRequiredView(source, R.id.relative_setting_notice, "field 'mRlNotice'");
    target.mRlNotice = (RelativeLayout) finder.castView(view, R.id.relative_setting_notice, "field 'mRlNotice'");
  }

  /**
   * Drops every view reference that inject set, so the target no longer holds views after it is
   * reset. It must list the same fields as inject, or a stale view stays referenced.
   */
  @Override public void reset(T target) {
    target.changeProfile = null;
    target.bind = null;
    target.about = null;
    target.reply = null;
    target.checkUpdate = null;
    target.clearCache = null;
    target.editPassword = null;
    target.editPasswordLine = null;
    target.mRelaLayCoupon = null;
    target.logout = null;
    target.mRelLayMuteNoticationSwitch = null;
    target.mImgMuteNoticationOpen = null;
    target.mImgMuteNoticationClose = null;
    target.mRelaLayRecommendApps = null;
    target.mRlAwardsEvent = null;
    target.mRlPrivacy = null;
    target.mRlNotice = null;
  }
}
