/*
 * Binds each named view in a list row to its field on a CellViewHolder, and unbinds them again.
 * inject looks up sixteen views by resource id and assigns each to its matching holder field, and
 * reset clears those same sixteen fields to null. RecommendUserInfoAdapter.CellViewHolder calls
 * this through ButterKnife.inject in its constructor, so every field is filled before the adapter
 * binds data to the row.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class RecommendUserInfoAdapter$CellViewHolder$$ViewInjector<T extends RecommendUserInfoAdapter.CellViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up with findRequiredView, so a row layout that lacks one of these ids
   * makes ButterKnife throw at inflation, with the quoted field name in the message. castView then
   * converts the View to the field's declared type, such as TextView or ProgressBar. All sixteen
   * lookups run against the same source view, which is the row's root here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item_layout, "field 'mRlListItem'");
    target.mRlListItem = finder.castView(view, R.id.list_item_layout, "field 'mRlListItem'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.text_widget_person_info_mark1, "field 'mark1'");
    target.mark1 = finder.castView(view, R.id.text_widget_person_info_mark1, "field 'mark1'");
    view = finder.findRequiredView(source, R.id.text_widget_person_info_mark2, "field 'mark2'");
    target.mark2 = finder.castView(view, R.id.text_widget_person_info_mark2, "field 'mark2'");
    view = finder.findRequiredView(source, R.id.text_widget_person_info_mark3, "field 'mark3'");
    target.mark3 = finder.castView(view, R.id.text_widget_person_info_mark3, "field 'mark3'");
    view = finder.findRequiredView(source, R.id.layout_widget_person_info_mark, "field 'mMarkLayout'");
    target.mMarkLayout = finder.castView(view, R.id.layout_widget_person_info_mark, "field 'mMarkLayout'");
    view = finder.findRequiredView(source, R.id.progress_widget_user_unit_status, "field 'mPbFollow'");
    target.mPbFollow = finder.castView(view, R.id.progress_widget_user_unit_status, "field 'mPbFollow'");
    view = finder.findRequiredView(source, R.id.iv_widget_user_unit_status, "field 'mImgFollow'");
    target.mImgFollow = finder.castView(view, R.id.iv_widget_user_unit_status, "field 'mImgFollow'");
    view = finder.findRequiredView(source, R.id.user_unit_status, "field 'mRelativeFollow'");
    target.mRelativeFollow = finder.castView(view, R.id.user_unit_status, "field 'mRelativeFollow'");
    view = finder.findRequiredView(source, R.id.row_near_user_lay_sex, "field 'layAgeSex'");
    target.layAgeSex = finder.castView(view, R.id.row_near_user_lay_sex, "field 'layAgeSex'");
    view = finder.findRequiredView(source, R.id.row_near_user_tvw_age, "field 'tvwAge'");
    target.tvwAge = finder.castView(view, R.id.row_near_user_tvw_age, "field 'tvwAge'");
    view = finder.findRequiredView(source, R.id.row_near_user_image_sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.row_near_user_image_sex, "field 'sex'");
  }

  /**
   * Nulls exactly the fields that inject set, so the holder no longer holds references to the
   * row's views. Nothing in the adapter shown calls this.
   */
  @Override public void reset(T target) {
    target.mRlListItem = null;
    target.name = null;
    target.avatar = null;
    target.description = null;
    target.distance = null;
    target.time = null;
    target.mark1 = null;
    target.mark2 = null;
    target.mark3 = null;
    target.mMarkLayout = null;
    target.mPbFollow = null;
    target.mImgFollow = null;
    target.mRelativeFollow = null;
    target.layAgeSex = null;
    target.tvwAge = null;
    target.sex = null;
  }
}
