/*
 * Binds each view the event city fragment needs from its inflated layout into the fragment's
 * package-private fields, and clears those fields again. ButterKnife.inject(target, view) finds
 * this class by the "$$ViewInjector" suffix on the target's class name and calls inject. reset
 * undoes that work by nulling the same fields. The two methods must stay in step: a field injected
 * here but not cleared in reset keeps the fragment pointing at a view from a layout it no longer
 * uses.
 */
package com.bj8264.alvetor.android.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

/**
 * The type bound lets one injector serve EventCityFragment and any subclass, because every field
 * is reached through T.
 */
public class EventCityFragment$$ViewInjector<T extends EventCityFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here with an
   * exception whose message names the field from the quoted description, instead of leaving a null
   * field to crash later. Each view is also cast to its field's type before it is stored, so a
   * view of the wrong class fails during injection as well.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_container, "field 'mSwipeRefresh'");
    // mHintContainer is typed as plain View, so the found view is stored without a cast;
    // mListBackgroundView below works the same way.
    view = finder.findRequiredView(source, R.id.event_hint_page_expected, "field 'mHintContainer'");
    target.mHintContainer = view;
    view = finder.findRequiredView(source, R.id.textview_empty_view_title, "field 'mHintTxt'");
    target.mHintTxt = finder.castView(view, R.id.textview_empty_view_title, "field 'mHintTxt'");
    view = finder.findRequiredView(source, R.id.textview_empty_view_refresh, "field 'mTvRefresh'");
    target.mTvRefresh = finder.castView(view, R.id.textview_empty_view_refresh, "field 'mTvRefresh'");
    view = finder.findRequiredView(source, R.id.header_full, "field 'mHeaderFull'");
    target.mHeaderFull = finder.castView(view, R.id.header_full, "field 'mHeaderFull'");
    view = finder.findRequiredView(source, R.id.header_tool, "field 'mHeaderTool'");
    target.mHeaderTool = finder.castView(view, R.id.header_tool, "field 'mHeaderTool'");
    view = finder.findRequiredView(source, R.id.header_bar, "field 'mHeaderBar'");
    target.mHeaderBar = finder.castView(view, R.id.header_bar, "field 'mHeaderBar'");
    view = finder.findRequiredView(source, R.id.scroll_list_view, "field 'mScrollable'");
    target.mScrollable = finder.castView(view, R.id.scroll_list_view, "field 'mScrollable'");
    view = finder.findRequiredView(source, R.id.list_background, "field 'mListBackgroundView'");
    target.mListBackgroundView = view;
    view = finder.findRequiredView(source, R.id.current_city_image, "field 'mCurrentCityImage'");
    target.mCurrentCityImage = finder.castView(view, R.id.current_city_image, "field 'mCurrentCityImage'");
    view = finder.findRequiredView(source, R.id.tv_current_city, "field 'mCurrentCity'");
    target.mCurrentCity = finder.castView(view, R.id.tv_current_city, "field 'mCurrentCity'");
    view = finder.findRequiredView(source, R.id.tv_current_city_en, "field 'mCurrentCityEn'");
    target.mCurrentCityEn = finder.castView(view, R.id.tv_current_city_en, "field 'mCurrentCityEn'");
    view = finder.findRequiredView(source, R.id.btn_change_city, "field 'mBtnChangeCity'");
    target.mBtnChangeCity = finder.castView(view, R.id.btn_change_city, "field 'mBtnChangeCity'");
    view = finder.findRequiredView(source, R.id.btn_release_event, "field 'mBtnPostEvent'");
    target.mBtnPostEvent = finder.castView(view, R.id.btn_release_event, "field 'mBtnPostEvent'");
    view = finder.findRequiredView(source, R.id.change_current_city, "field 'mChangeCurrentCity'");
    target.mChangeCurrentCity = finder.castView(view, R.id.change_current_city, "field 'mChangeCurrentCity'");
    view = finder.findRequiredView(source, R.id.header_release_event, "field 'mHeaderPostEvent'");
    target.mHeaderPostEvent = finder.castView(view, R.id.header_release_event, "field 'mHeaderPostEvent'");
    view = finder.findRequiredView(source, R.id.layout_indicator_near, "field 'mLayoutNear'");
    target.mLayoutNear = finder.castView(view, R.id.layout_indicator_near, "field 'mLayoutNear'");
    view = finder.findRequiredView(source, R.id.layout_indicator_hot, "field 'mLayoutHot'");
    target.mLayoutHot = finder.castView(view, R.id.layout_indicator_hot, "field 'mLayoutHot'");
    view = finder.findRequiredView(source, R.id.layout_indicator_soon, "field 'mLayoutSoon'");
    target.mLayoutSoon = finder.castView(view, R.id.layout_indicator_soon, "field 'mLayoutSoon'");
    view = finder.findRequiredView(source, R.id.indicator_near, "field 'mIndicatorNear'");
    target.mIndicatorNear = finder.castView(view, R.id.indicator_near, "field 'mIndicatorNear'");
    view = finder.findRequiredView(source, R.id.indicator_hot, "field 'mIndicatorHot'");
    target.mIndicatorHot = finder.castView(view, R.id.indicator_hot, "field 'mIndicatorHot'");
    view = finder.findRequiredView(source, R.id.indicator_soon, "field 'mIndicatorSoon'");
    target.mIndicatorSoon = finder.castView(view, R.id.indicator_soon, "field 'mIndicatorSoon'");
    // The loading container is cast to LinearLayout to match its field, so changing the layout to
    // another container type means changing the field type too.
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'mLoadingPro'");
    target.mLoadingPro = finder.castView(view, R.id.layout_loading, "field 'mLoadingPro'");
  }

  /**
   * Sets each of the 23 fields assigned in inject back to null, releasing the views so the
   * fragment does not hold a layout it no longer shows.
   */
  @Override public void reset(T target) {
    target.mSwipeRefresh = null;
    target.mHintContainer = null;
    target.mHintTxt = null;
    target.mTvRefresh = null;
    target.mHeaderFull = null;
    target.mHeaderTool = null;
    target.mHeaderBar = null;
    target.mScrollable = null;
    target.mListBackgroundView = null;
    target.mCurrentCityImage = null;
    target.mCurrentCity = null;
    target.mCurrentCityEn = null;
    target.mBtnChangeCity = null;
    target.mBtnPostEvent = null;
    target.mChangeCurrentCity = null;
    target.mHeaderPostEvent = null;
    target.mLayoutNear = null;
    target.mLayoutHot = null;
    target.mLayoutSoon = null;
    target.mIndicatorNear = null;
    target.mIndicatorHot = null;
    target.mIndicatorSoon = null;
    target.mLoadingPro = null;
  }
}
