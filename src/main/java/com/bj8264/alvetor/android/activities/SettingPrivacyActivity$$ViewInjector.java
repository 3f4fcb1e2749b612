/*
 * Binds the three views of the privacy settings screen to fields of a SettingPrivacyActivity
 * target and can clear them again. inject finds each view by resource id in the source with
 * findRequiredView, then casts it to the field's declared type with castView. In both calls the
 * quoted field name is passed as the description argument.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class SettingPrivacyActivity$$ViewInjector<T extends SettingPrivacyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.relativelayout_black_list, "field 'mRlBlackList'");
    target.mRlBlackList = (RelativeLayout) finder.castView(view, R.id.relativelayout_black_list, "field 'mRlBlackList'");
    view = (View) finder.findRequiredView(source, R.id.imageview_find_me_by_phone_num_switch, "field 'mIvFindMeByPhoneNumSwitch'");
    target.mIvFindMeByPhoneNumSwitch = (ImageView) finder.castView(view, R.id.imageview_find_me_by_phone_num_switch, "field 'mIvFindMeByPhoneNumSwitch'");
    view = (View) finder.findRequiredView(source, R.id.imageview_show_my_last_request_time_switch, "field 'mIvShowMyLastRequestTimeSwitch'");
    target.mIvShowMyLastRequestTimeSwitch = (ImageView) finder.castView(view, R.id.imageview_show_my_last_request_time_switch, "field 'mIvShowMyLastRequestTimeSwitch'");
  }

  /**
   * Nulls exactly the fields that inject assigns, so a view added to inject must also be cleared
   * here.
   */
  @Override public void reset(T target) {
    target.mRlBlackList = null;
    target.mIvFindMeByPhoneNumSwitch = null;
    target.mIvShowMyLastRequestTimeSwitch = null;
  }
}
