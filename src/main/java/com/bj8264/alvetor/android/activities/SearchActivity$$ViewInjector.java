/*
 * Binds the seven view fields of a SearchActivity to the views with matching resource ids, and
 * clears them again. inject looks each id up in the given source, casts the view to the field's
 * type and stores it on the target. reset sets the same seven fields back to null. inject needs
 * the layout containing these ids to be in place first, and the fields hold views only between
 * inject and reset.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CustomEditText;

public class SearchActivity$$ViewInjector<T extends SearchActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		// A single local is reused for every lookup; only the cast result is kept on the target.
		View view;
		// The quoted field description is what ButterKnife puts into its error when a required
		// view is missing or has the wrong type.
		view = (View) finder.findRequiredView(source, R.id.customedittext_search, "field 'mCetSearch'");
	    target.mCetSearch = (CustomEditText) finder.castView(view, R.id.customedittext_search, "field 'mCetSearch'");
	    view = (View) finder.findRequiredView(source, R.id.progressbar_search, "field 'mPbSearch'");
	    target.mPbSearch = (ProgressBar) finder.castView(view, R.id.progressbar_search, "field 'mPbSearch'");
	    view = (View) finder.findRequiredView(source, R.id.textview_search_cancel, "field 'mTvSearchCancel'");
	    target.mTvSearchCancel = (TextView) finder.castView(view, R.id.textview_search_cancel, "field 'mTvSearchCancel'");
	    view = (View) finder.findRequiredView(source, R.id.recyclerview_search_result_list, "field 'mRvResultList'");
	    target.mRvResultList = (RecyclerView) finder.castView(view, R.id.recyclerview_search_result_list, "field 'mRvResultList'");
	    view = (View) finder.findRequiredView(source, R.id.linear_lay_search_hint, "field 'mLinearLayHint'");
	    target.mLinearLayHint = (LinearLayout) finder.castView(view, R.id.linear_lay_search_hint, "field 'mLinearLayHint'");
	    view = (View) finder.findRequiredView(source, R.id.tvw_search_hint, "field 'mTvwHint'");
	    target.mTvwHint = (TextView) finder.castView(view, R.id.tvw_search_hint, "field 'mTvwHint'");
	    // This is a second ProgressBar, taken from a different id than mPbSearch, so the two
	    // fields refer to separate views.
	    view = (View) finder.findRequiredView(source, R.id.progress_bar_search, "field 'mProgressBar'");
	    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar_search, "field 'mProgressBar'");
	}

	@Override
	public void reset(T target) {
		target.mCetSearch = null;
		target.mPbSearch = null;
		target.mTvSearchCancel = null;
		target.mRvResultList = null;
		target.mLinearLayHint = null;
		target.mTvwHint = null;
		target.mProgressBar = null;
	}

}
