/*
 * Binds the seven views of a departure search row holder: inject finds each required view by its
 * resource id inside source, casts it to the field's declared type and stores it on the target
 * holder, while reset clears the same seven fields to null so the holder stops referencing those
 * views.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class YuebanFilterDepartureSearchAdapter$DepartureSearchDepartureSearchViewHolder$$ViewInjector<T extends YuebanFilterDepartureSearchAdapter.DepartureSearchDepartureSearchViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field when its id is absent
   * from source, so a row layout lacking any of these ids stops injection at that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup; castView turns it into the field's type, e.g.
    // TextView for mTvResultTitle and ImageView for mIvDestinationMark.
    view = finder.findRequiredView(source, R.id.textview_result_title, "field 'mTvResultTitle'");
    target.mTvResultTitle = finder.castView(view, R.id.textview_result_title, "field 'mTvResultTitle'");
    view = finder.findRequiredView(source, R.id.imageview_destination_mark, "field 'mIvDestinationMark'");
    target.mIvDestinationMark = finder.castView(view, R.id.imageview_destination_mark, "field 'mIvDestinationMark'");
    view = finder.findRequiredView(source, R.id.textview_destination_name, "field 'mTvDestinationName'");
    target.mTvDestinationName = finder.castView(view, R.id.textview_destination_name, "field 'mTvDestinationName'");
    view = finder.findRequiredView(source, R.id.textview_destination_location, "field 'mTvDestinationLocation'");
    target.mTvDestinationLocation = finder.castView(view, R.id.textview_destination_location, "field 'mTvDestinationLocation'");
    view = finder.findRequiredView(source, R.id.imageview_record_delete, "field 'mIvRecordDelete'");
    target.mIvRecordDelete = finder.castView(view, R.id.imageview_record_delete, "field 'mIvRecordDelete'");
    view = finder.findRequiredView(source, R.id.textview_destination_people_num, "field 'mTvPeopleNum'");
    target.mTvPeopleNum = finder.castView(view, R.id.textview_destination_people_num, "field 'mTvPeopleNum'");
    view = finder.findRequiredView(source, R.id.relativelayout_destination_unit, "field 'mRlDestinationUnit'");
    target.mRlDestinationUnit = finder.castView(view, R.id.relativelayout_destination_unit, "field 'mRlDestinationUnit'");
  }

  /**
   * Nulls exactly the fields inject assigned, leaving the views themselves untouched.
   */
  @Override public void reset(T target) {
    target.mTvResultTitle = null;
    target.mIvDestinationMark = null;
    target.mTvDestinationName = null;
    target.mTvDestinationLocation = null;
    target.mIvRecordDelete = null;
    target.mTvPeopleNum = null;
    target.mRlDestinationUnit = null;
  }
}
