/*
 * Binds the six widgets of one destination search row onto a DestinationSearchViewHolder and later
 * clears them. inject looks up each view by resource id in the source and assigns it to the
 * matching holder field, and reset sets those same fields back to null.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class YuebanFilterDestinationSearchAdapter$DestinationSearchViewHolder$$ViewInjector<T extends YuebanFilterDestinationSearchAdapter.DestinationSearchViewHolder> implements ButterKnife.Injector<T> {
	/**
	 * Every id goes through findRequiredView, so the row layout must contain all six ids. A layout
	 * missing any of them makes inject fail instead of leaving a field null. The quoted field name
	 * is the text used to report that failure.
	 */
	@Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
		View view;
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
	 * Undoes inject field by field, so the holder stops referring to the inflated views.
	 */
	@Override public void reset(T target) {
		target.mTvResultTitle = null;
		target.mIvDestinationMark = null;
		target.mTvDestinationName = null;
		target.mTvDestinationLocation = null;
		target.mIvRecordDelete = null;
		target.mTvPeopleNum = null;
	}
}
