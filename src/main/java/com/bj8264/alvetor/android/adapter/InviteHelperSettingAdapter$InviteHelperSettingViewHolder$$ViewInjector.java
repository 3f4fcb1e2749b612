/*
 * Binds the four views of InviteHelperSettingAdapter.InviteHelperSettingViewHolder by id when
 * ButterKnife.inject runs. These are the destination name and time text views, the destination
 * switch image and the unit select image. Each id is required, so a layout missing any of them
 * fails at inject time and names the field. reset nulls all four, so the holder drops its view
 * references.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class InviteHelperSettingAdapter$InviteHelperSettingViewHolder$$ViewInjector<T extends InviteHelperSettingAdapter.InviteHelperSettingViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup before it is cast to the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.textview_invite_hepler_setting_destination_name, "field 'mTvDestinationName'");
    target.mTvDestinationName = finder.castView(view, R.id.textview_invite_hepler_setting_destination_name, "field 'mTvDestinationName'");
    view = finder.findRequiredView(source, R.id.textview_invite_hepler_setting_destination_time, "field 'mTvDestinationTime'");
    target.mTvDestinationTime = finder.castView(view, R.id.textview_invite_hepler_setting_destination_time, "field 'mTvDestinationTime'");
    view = finder.findRequiredView(source, R.id.imageview_yue_ban_helper_setting_destination_switch, "field 'mIvDestinationSwitch'");
    target.mIvDestinationSwitch = finder.castView(view, R.id.imageview_yue_ban_helper_setting_destination_switch, "field 'mIvDestinationSwitch'");
    view = finder.findRequiredView(source, R.id.imageview_invite_helper_setting_unit_select, "field 'mIvUnitSelect'");
    target.mIvUnitSelect = finder.castView(view, R.id.imageview_invite_helper_setting_unit_select, "field 'mIvUnitSelect'");
  }

  @Override public void reset(T target) {
    target.mTvDestinationName = null;
    target.mTvDestinationTime = null;
    target.mIvDestinationSwitch = null;
    target.mIvUnitSelect = null;
  }
}
