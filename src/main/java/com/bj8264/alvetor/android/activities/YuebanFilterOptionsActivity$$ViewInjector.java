/*
 * Binds the six annotated view fields of the filter activity to views looked up by id in the given
 * source, and clears them again on reset. Each field is fetched with findRequiredView and then
 * cast to its declared widget type, passing the quoted field name along so that a failed lookup or
 * cast can report which field it was.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class YuebanFilterOptionsActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.YuebanFilterOptionsActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in field order and each is required, so an id missing from the source stops
   * injection at that field and leaves every later field unset; the one local view is reused for
   * all six lookups.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearlayout_viewpager_container, "field 'mLlVpContainer'");
    target.mLlVpContainer = (FrameLayout) finder.castView(view, R.id.linearlayout_viewpager_container, "field 'mLlVpContainer'");
    view = finder.findRequiredView(source, R.id.viewpager_sex, "field 'mVpSex'");
    target.mVpSex = (ViewPager) finder.castView(view, R.id.viewpager_sex, "field 'mVpSex'");
    view = finder.findRequiredView(source, R.id.textview_yue_ban_selected_options_date, "field 'mTvDate'");
    target.mTvDate = (TextView) finder.castView(view, R.id.textview_yue_ban_selected_options_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.textview_yue_ban_selected_options_place, "field 'mTvPlace'");
    target.mTvPlace = (TextView) finder.castView(view, R.id.textview_yue_ban_selected_options_place, "field 'mTvPlace'");
    view = finder.findRequiredView(source, R.id.imageview_yue_ban_selected_options_delete, "field 'mIvDelete'");
    target.mIvDelete = (ImageView) finder.castView(view, R.id.imageview_yue_ban_selected_options_delete, "field 'mIvDelete'");
    view = finder.findRequiredView(source, R.id.textview_yue_ban_selected_options_confirm, "field 'mTvConfirm'");
    target.mTvConfirm = (TextView) finder.castView(view, R.id.textview_yue_ban_selected_options_confirm, "field 'mTvConfirm'");
  }

  /**
   * Nulls each field that inject sets, so the target stops holding these views; the target's code
   * must not use them again until inject runs.
   */
  @Override public void reset(T target) {
    target.mLlVpContainer = null;
    target.mVpSex = null;
    target.mTvDate = null;
    target.mTvPlace = null;
    target.mIvDelete = null;
    target.mTvConfirm = null;
  }
}
