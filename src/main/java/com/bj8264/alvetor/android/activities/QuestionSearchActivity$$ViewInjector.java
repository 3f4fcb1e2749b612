/*
 * Binds the four views that QuestionSearchActivity reads by field. Each one is looked up by layout
 * id in the given source and cast to the field's type, and reset sets all four back to null. Each
 * lookup is required, so inject has to run once the layout holding all four ids is in place. The
 * quoted field name only labels the error raised when a view is missing or has the wrong type.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CustomEditText;

public class QuestionSearchActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.QuestionSearchActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.customedittext_search, "field 'mCetSearch'");
    target.mCetSearch = (CustomEditText) finder.castView(view, R.id.customedittext_search, "field 'mCetSearch'");
    view = (View) finder.findRequiredView(source, R.id.progressbar_search, "field 'mPbSearch'");
    target.mPbSearch = (ProgressBar) finder.castView(view, R.id.progressbar_search, "field 'mPbSearch'");
    view = (View) finder.findRequiredView(source, R.id.textview_search_cancel, "field 'mTvSearchCancel'");
    target.mTvSearchCancel = (TextView) finder.castView(view, R.id.textview_search_cancel, "field 'mTvSearchCancel'");
    view = (View) finder.findRequiredView(source, R.id.recyclerview_question_search_list, "field 'mRvSearchList'");
    target.mRvSearchList = (RecyclerView) finder.castView(view, R.id.recyclerview_question_search_list, "field 'mRvSearchList'");
  }

  /**
   * Dropping the references lets the old view tree be released while the activity object lives on.
   * Any use of these fields after this and before another inject sees null.
   */
  @Override 
  public void reset(T target) {
    target.mCetSearch = null;
    target.mPbSearch = null;
    target.mTvSearchCancel = null;
    target.mRvSearchList = null;
  }
}
