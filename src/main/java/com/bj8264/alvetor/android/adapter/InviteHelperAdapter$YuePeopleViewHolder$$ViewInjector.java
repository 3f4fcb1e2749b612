/*
 * Connects the twelve fields of a companion-row holder to the views of its layout and later clears
 * them. inject looks up each id with findRequiredView and casts the view to the field's declared
 * type, such as FlowLayout or NetworkImageView. reset nulls the same twelve fields. Both methods
 * must be edited together whenever YuePeopleViewHolder gains or loses a field.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class InviteHelperAdapter$YuePeopleViewHolder$$ViewInjector<T extends InviteHelperAdapter.YuePeopleViewHolder>
    implements ButterKnife.Injector<T> {

  /**
   * A missing id makes findRequiredView throw partway through, so the fields after it are never
   * assigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearlayout_yue_ban_people, "field 'mLlYuebanPeople'");
    target.mLlYuebanPeople = finder.castView(view, R.id.linearlayout_yue_ban_people, "field 'mLlYuebanPeople'");
    view = finder.findRequiredView(source, R.id.roundrect_imageview_people_head, "field 'mRrIvPeopleHead'");
    target.mRrIvPeopleHead = finder.castView(view, R.id.roundrect_imageview_people_head, "field 'mRrIvPeopleHead'");
    view = finder.findRequiredView(source, R.id.imageview_people_sex, "field 'mIvPeopleSex'");
    target.mIvPeopleSex = finder.castView(view, R.id.imageview_people_sex, "field 'mIvPeopleSex'");
    view = finder.findRequiredView(source, R.id.textview_people_name, "field 'mTvPeopleName'");
    target.mTvPeopleName = finder.castView(view, R.id.textview_people_name, "field 'mTvPeopleName'");
    view = finder.findRequiredView(source, R.id.textview_distance, "field 'mTvDistance'");
    target.mTvDistance = finder.castView(view, R.id.textview_distance, "field 'mTvDistance'");
    view = finder.findRequiredView(source, R.id.textview_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.textview_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.textview_plan_title, "field 'mTvPlanTitle'");
    target.mTvPlanTitle = finder.castView(view, R.id.textview_plan_title, "field 'mTvPlanTitle'");
    view = finder.findRequiredView(source, R.id.textview_expired_destination_name, "field 'mTvExpiredDestinationName'");
    target.mTvExpiredDestinationName = finder.castView(view, R.id.textview_expired_destination_name, "field 'mTvExpiredDestinationName'");
    // This field is cast to FlowLayout. The adapter later removes and adds destination entries
    // inside this container on every bind.
    view = finder.findRequiredView(source, R.id.flowlayout_yue_ban_destination, "field 'mFlYuebanDestination'");
    target.mFlYuebanDestination = finder.castView(view, R.id.flowlayout_yue_ban_destination, "field 'mFlYuebanDestination'");
    view = finder.findRequiredView(source, R.id.linearlayout_sex_and_age, "field 'mLlSexAndAge'");
    target.mLlSexAndAge = finder.castView(view, R.id.linearlayout_sex_and_age, "field 'mLlSexAndAge'");
    view = finder.findRequiredView(source, R.id.imageview_sex, "field 'mIvSex'");
    target.mIvSex = finder.castView(view, R.id.imageview_sex, "field 'mIvSex'");
    view = finder.findRequiredView(source, R.id.textview_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.textview_age, "field 'mTvAge'");
  }

  /**
   * This clears the same twelve fields that inject set, in the same order, so the holder drops its
   * view references.
   */
  @Override public void reset(T target) {
    target.mLlYuebanPeople = null;
    target.mRrIvPeopleHead = null;
    target.mIvPeopleSex = null;
    target.mTvPeopleName = null;
    target.mTvDistance = null;
    target.mTvTime = null;
    target.mTvPlanTitle = null;
    target.mTvExpiredDestinationName = null;
    target.mFlYuebanDestination = null;
    target.mLlSexAndAge = null;
    target.mIvSex = null;
    target.mTvAge = null;
  }
}
