/*
 * Binds the nine view fields of EventFragmentTopItem to views found by id in the inflated source,
 * and clears them again. ButterKnife picks this class by its "$$ViewInjector" name when
 * EventFragmentTopItem calls ButterKnife.inject. Each field is looked up as a required view and
 * then cast to the field's declared type.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class EventFragmentTopItem$$ViewInjector<T extends com.bj8264.alvetor.android.adapter.item.EventFragmentTopItem> implements ButterKnife.Injector<T> {

	/**
	 * The quoted field names are used only in ButterKnife's error message when a required id is
	 * missing from the layout.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
	    View view;
	    // findRequiredView fails if the id is absent, so each of these ids must exist in the
	    // inflated layout.
	    view = finder.findRequiredView(source, R.id.linearlayout_item_event_fragment_top_search_and_change_ciy, "field 'mLlSearchAndChangeCity'");
	    target.mLlSearchAndChangeCity = finder.castView(view, R.id.linearlayout_item_event_fragment_top_search_and_change_ciy, "field 'mLlSearchAndChangeCity'");
	    view = finder.findRequiredView(source, R.id.linearlayout_item_event_fragment_top_search, "field 'mSearch'");
	    target.mSearch = finder.castView(view, R.id.linearlayout_item_event_fragment_top_search, "field 'mSearch'");
	    view = finder.findRequiredView(source, R.id.textview_item_event_fragment_top_change_city, "field 'mTvChangeCity'");
	    target.mTvChangeCity = finder.castView(view, R.id.textview_item_event_fragment_top_change_city, "field 'mTvChangeCity'");
	    view = finder.findRequiredView(source, R.id.linearlayout_item_event_fragment_top_no_result, "field 'mLlNoResult'");
	    target.mLlNoResult = finder.castView(view, R.id.linearlayout_item_event_fragment_top_no_result, "field 'mLlNoResult'");
	    view = finder.findRequiredView(source, R.id.textview_item_event_fragment_top_no_result, "field 'mTvNoResult'");
	    target.mTvNoResult = finder.castView(view, R.id.textview_item_event_fragment_top_no_result, "field 'mTvNoResult'");
	    view = finder.findRequiredView(source, R.id.linearlayout_item_event_fragment_top_empty_view, "field 'mEmptyView'");
	    target.mEmptyView = finder.castView(view, R.id.linearlayout_item_event_fragment_top_empty_view, "field 'mEmptyView'");
	    view = finder.findRequiredView(source, R.id.imageview_empty_view, "field 'mIvEmptyView'");
	    target.mIvEmptyView = finder.castView(view, R.id.imageview_empty_view, "field 'mIvEmptyView'");
	    view = finder.findRequiredView(source, R.id.textview_empty_view_title, "field 'mTvEmptyViewTitle'");
	    target.mTvEmptyViewTitle = finder.castView(view, R.id.textview_empty_view_title, "field 'mTvEmptyViewTitle'");
	    view = finder.findRequiredView(source, R.id.textview_empty_view_refresh, "field 'mTvEmptyViewRefresh'");
	    target.mTvEmptyViewRefresh = finder.castView(view, R.id.textview_empty_view_refresh, "field 'mTvEmptyViewRefresh'");
	}

	/**
	 * Drops every view reference so the target no longer holds onto views after it is reset.
	 */
	@Override public void reset(T target) {
	    target.mLlSearchAndChangeCity = null;
	    target.mSearch = null;
	    target.mTvChangeCity = null;
	    target.mLlNoResult = null;
	    target.mTvNoResult = null;
	    target.mEmptyView = null;
	    target.mIvEmptyView = null;
	    target.mTvEmptyViewTitle = null;
	    target.mTvEmptyViewRefresh = null;
	}
}
