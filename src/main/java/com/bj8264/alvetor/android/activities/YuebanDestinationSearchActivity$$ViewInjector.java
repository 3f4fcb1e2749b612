/*
 * Binds the four views of the destination search screen to the activity's fields. inject looks
 * each view up by id in source, casts it to the field's type and assigns it. reset sets those
 * fields back to null.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CustomEditText;

public class YuebanDestinationSearchActivity$$ViewInjector<T extends YuebanDestinationSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and castView fails when the type is wrong.
    // The quoted field name is only used in their error text, so it must match the target field.
    view = (View) finder.findRequiredView(source, R.id.customedittext_search, "field 'mCetSearch'");
    target.mCetSearch = (CustomEditText) finder.castView(view, R.id.customedittext_search, "field 'mCetSearch'");
    view = (View) finder.findRequiredView(source, R.id.progressbar_search, "field 'mPbSearch'");
    target.mPbSearch = (ProgressBar) finder.castView(view, R.id.progressbar_search, "field 'mPbSearch'");
    view = (View) finder.findRequiredView(source, R.id.textview_search_cancel, "field 'mTvSearchCancel'");
    target.mTvSearchCancel = (TextView) finder.castView(view, R.id.textview_search_cancel, "field 'mTvSearchCancel'");
    view = (View) finder.findRequiredView(source, R.id.recyclerview_destination_search_list, "field 'mRvSearchList'");
    target.mRvSearchList = (RecyclerView) finder.castView(view, R.id.recyclerview_destination_search_list, "field 'mRvSearchList'");
  }

  @Override public void reset(T target) {
    target.mCetSearch = null;
    target.mPbSearch = null;
    target.mTvSearchCancel = null;
    target.mRvSearchList = null;
  }
}
