/*
 * Binds the thirteen views of the union search layout to the same-named fields of a
 * UnionSearchActivity, and unbinds them again. inject resolves each resource id against the source
 * through the finder and casts the result to the field's declared type. reset sets every one of
 * those fields back to null, so the activity no longer holds the views. The quoted field name in
 * each call is only a description the finder can put into its error message.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class UnionSearchActivity$$ViewInjector<T extends UnionSearchActivity> implements ButterKnife.Injector<T> {
  /**
   * Because each lookup is required, a layout that lacks any one of these ids makes injection fail
   * at that id rather than leaving the field null. A view of the wrong class fails in castView
   * instead.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customedittext_search, "field 'mCetSearch'");
    target.mCetSearch = finder.castView(view, R.id.customedittext_search, "field 'mCetSearch'");
    view = finder.findRequiredView(source, R.id.progressbar_search, "field 'mPbSearch'");
    target.mPbSearch = finder.castView(view, R.id.progressbar_search, "field 'mPbSearch'");
    view = finder.findRequiredView(source, R.id.textview_search_cancel, "field 'mTvSearchCancel'");
    target.mTvSearchCancel = finder.castView(view, R.id.textview_search_cancel, "field 'mTvSearchCancel'");
    view = finder.findRequiredView(source, R.id.scrollview_search_result_container, "field 'mSvSearchResultContainer'");
    target.mSvSearchResultContainer = finder.castView(view, R.id.scrollview_search_result_container, "field 'mSvSearchResultContainer'");
    view = finder.findRequiredView(source, R.id.recyclerview_destination_search_list, "field 'mRvDestinationSearchList'");
    target.mRvDestinationSearchList = finder.castView(view, R.id.recyclerview_destination_search_list, "field 'mRvDestinationSearchList'");
    view = finder.findRequiredView(source, R.id.textview_no_destination, "field 'mTvNoDestination'");
    target.mTvNoDestination = finder.castView(view, R.id.textview_no_destination, "field 'mTvNoDestination'");
    view = finder.findRequiredView(source, R.id.linearlayout_more_destination, "field 'mLlMoreDestination'");
    target.mLlMoreDestination = finder.castView(view, R.id.linearlayout_more_destination, "field 'mLlMoreDestination'");
    view = finder.findRequiredView(source, R.id.recyclerview_user_search_list, "field 'mRvUserSearchList'");
    target.mRvUserSearchList = finder.castView(view, R.id.recyclerview_user_search_list, "field 'mRvUserSearchList'");
    view = finder.findRequiredView(source, R.id.textview_no_user, "field 'mTvNoUser'");
    target.mTvNoUser = finder.castView(view, R.id.textview_no_user, "field 'mTvNoUser'");
    view = finder.findRequiredView(source, R.id.linearlayout_more_user, "field 'mLlMoreUser'");
    target.mLlMoreUser = finder.castView(view, R.id.linearlayout_more_user, "field 'mLlMoreUser'");
    view = finder.findRequiredView(source, R.id.textview_no_feed, "field 'mTvNoFeed'");
    target.mTvNoFeed = finder.castView(view, R.id.textview_no_feed, "field 'mTvNoFeed'");
    view = finder.findRequiredView(source, R.id.linearlayout_more_feed, "field 'mLlMoreFeed'");
    target.mLlMoreFeed = finder.castView(view, R.id.linearlayout_more_feed, "field 'mLlMoreFeed'");
    view = finder.findRequiredView(source, R.id.linearlayout_union_search_tips, "field 'mLlSearchTips'");
    target.mLlSearchTips = finder.castView(view, R.id.linearlayout_union_search_tips, "field 'mLlSearchTips'");
  }

  /**
   * Nulls exactly the fields inject sets, so a field added to inject must also be cleared here.
   * After this call the activity's view fields must not be used until inject runs again.
   */
  @Override public void reset(T target) {
    target.mCetSearch = null;
    target.mPbSearch = null;
    target.mTvSearchCancel = null;
    target.mSvSearchResultContainer = null;
    target.mRvDestinationSearchList = null;
    target.mTvNoDestination = null;
    target.mLlMoreDestination = null;
    target.mRvUserSearchList = null;
    target.mTvNoUser = null;
    target.mLlMoreUser = null;
    target.mTvNoFeed = null;
    target.mLlMoreFeed = null;
    target.mLlSearchTips = null;
  }
}
