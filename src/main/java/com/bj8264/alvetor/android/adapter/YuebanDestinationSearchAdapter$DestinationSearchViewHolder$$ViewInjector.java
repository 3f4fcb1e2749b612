/*
 * Binds the seven views of a destination search row to the fields of
 * YuebanDestinationSearchAdapter.DestinationSearchViewHolder, and clears them again, under
 * ButterKnife's Injector contract. ButterKnife.inject in the holder's constructor leads to inject
 * here, which fills every field from the row view. reset sets the same fields back to null.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class YuebanDestinationSearchAdapter$DestinationSearchViewHolder$$ViewInjector<T extends YuebanDestinationSearchAdapter.DestinationSearchViewHolder> implements ButterKnife.Injector<T> {

    /**
     * Each field takes a lookup and then a cast. findRequiredView fails with an error that quotes
     * the field if the id is missing from source. castView turns the View into the field's
     * declared type, so a view of the wrong type at that id also fails here rather than at first
     * use.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.relativelayout_destination_unit, "field 'mRlDestinationUnit'");
        target.mRlDestinationUnit = finder.castView(view, R.id.relativelayout_destination_unit, "field 'mRlDestinationUnit'");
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
    }

    /**
     * Nulls the same seven fields that inject sets, so the holder stops referencing the row's
     * views; keep both lists in step when fields change.
     */
    @Override public void reset(T target) {
        target.mRlDestinationUnit = null;
        target.mTvResultTitle = null;
        target.mIvDestinationMark = null;
        target.mTvDestinationName = null;
        target.mTvDestinationLocation = null;
        target.mIvRecordDelete = null;
        target.mTvPeopleNum = null;
    }
}
