/*
 * Binds the six views of the question-list header layout to a FeedQuestionListHeader's fields in
 * inject, and nulls the same six in reset. Every lookup is required, so inject fails if any id is
 * missing from source.
 */
package com.bj8264.alvetor.android.activities.header;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class FeedQuestionListHeader$$ViewInjector<T extends FeedQuestionListHeader> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.include_question_list_search, "field 'mSearch'");
    // mSearch is declared as a plain View, so it is assigned without the cast the other fields
    // get.
    target.mSearch = view;
    view = finder.findRequiredView(source, R.id.textview_search, "field 'mTvSearch'");
    target.mTvSearch = finder.castView(view, R.id.textview_search, "field 'mTvSearch'");
    view = finder.findRequiredView(source, R.id.linearlayout_question_list_empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.linearlayout_question_list_empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.imageview_empty_view, "field 'mIvEmptyView'");
    target.mIvEmptyView = finder.castView(view, R.id.imageview_empty_view, "field 'mIvEmptyView'");
    view = finder.findRequiredView(source, R.id.textview_empty_view_title, "field 'mTvEmptyViewTitle'");
    target.mTvEmptyViewTitle = finder.castView(view, R.id.textview_empty_view_title, "field 'mTvEmptyViewTitle'");
    view = finder.findRequiredView(source, R.id.textview_empty_view_refresh, "field 'mTvEmptyViewRefresh'");
    target.mTvEmptyViewRefresh = finder.castView(view, R.id.textview_empty_view_refresh, "field 'mTvEmptyViewRefresh'");
  }

  /**
   * After reset, the header holds no view references until inject runs again.
   */
  @Override public void reset(T target) {
    target.mSearch = null;
    target.mTvSearch = null;
    target.mEmptyView = null;
    target.mIvEmptyView = null;
    target.mTvEmptyViewTitle = null;
    target.mTvEmptyViewRefresh = null;
  }
}
