/*
 * Binds the activity's five annotated view fields to views in the inflated layout, and clears them
 * again. inject looks up each id in the given source with findRequiredView, then casts the view to
 * the field's declared type with castView. The field name is passed along, so a missing or wrongly
 * typed view can be reported by name. reset sets the same five fields back to null.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.bj8264.alvetor.android.R;

public class InviteHelperSettingActivity$$ViewInjector<T extends InviteHelperSettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls uses the same id. The target's fields have no access modifier, and this
    // class sits in the same package, so it can assign them directly.
    view = finder.findRequiredView(source, R.id.recyclerview_yue_ban_helper_setting_destination, "field 'mRvDestination'");
    target.mRvDestination = (RecyclerView) finder.castView(view, R.id.recyclerview_yue_ban_helper_setting_destination, "field 'mRvDestination'");
    view = finder.findRequiredView(source, R.id.recyclerviewheader_yue_ban_helper_setting_header, "field 'mRvHeader'");
    target.mRvHeader = (RecyclerViewHeader) finder.castView(view, R.id.recyclerviewheader_yue_ban_helper_setting_header, "field 'mRvHeader'");
    view = finder.findRequiredView(source, R.id.imageview_yue_ban_helper_remind, "field 'mIvRemind'");
    target.mIvRemind = (ImageView) finder.castView(view, R.id.imageview_yue_ban_helper_remind, "field 'mIvRemind'");
    view = finder.findRequiredView(source, R.id.linearlayout_yue_ban_helper_block_sex, "field 'mLlBlockSex'");
    target.mLlBlockSex = (LinearLayout) finder.castView(view, R.id.linearlayout_yue_ban_helper_block_sex, "field 'mLlBlockSex'");
    view = finder.findRequiredView(source, R.id.textview_yue_ban_helper_setting_block_sex, "field 'mTvBlockSex'");
    target.mTvBlockSex = (TextView) finder.castView(view, R.id.textview_yue_ban_helper_setting_block_sex, "field 'mTvBlockSex'");
  }

  /**
   * Only the activity's references are dropped; the views themselves are not touched.
   */
  @Override public void reset(T target) {
    target.mRvDestination = null;
    target.mRvHeader = null;
    target.mIvRemind = null;
    target.mLlBlockSex = null;
    target.mTvBlockSex = null;
  }
}
