/*
 * Binds the six views of PraisedRollFragment's layout to its fields by resource id, and clears
 * them again. inject looks up each id in the source, casts the view to the field's type and
 * assigns it. reset sets the same fields to null so the fragment stops referring to the views.
 * Both methods cover the same six fields, so a field added to the fragment needs a line in each.
 */
package com.bj8264.alvetor.android.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class PraisedRollFragment$$ViewInjector<T extends com.bj8264.alvetor.android.fragments.PraisedRollFragment> implements ButterKnife.Injector<T>{

    /**
     * Binds the views of the given source to the fields of the target.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // Reused for each lookup. findRequiredView fails when the id is absent, and the quoted
        // text names the field in that error.
        View view;
        view = finder.findRequiredView(source, R.id.swiperefreshlayout_praised_roll, "field 'mSrlPraisedRoll'");
        target.mSrlPraisedRoll = finder.castView(view, R.id.swiperefreshlayout_praised_roll, "field 'mSrlPraisedRoll'");
        view = finder.findRequiredView(source, R.id.recyclerview_praised_roll, "field 'mRvPraisedRoll'");
        target.mRvPraisedRoll = finder.castView(view, R.id.recyclerview_praised_roll, "field 'mRvPraisedRoll'");
        view = finder.findRequiredView(source, R.id.linearlayout_empty_loading, "field 'mLlLoading'");
        target.mLlLoading = finder.castView(view, R.id.linearlayout_empty_loading, "field 'mLlLoading'");
        view = finder.findRequiredView(source, R.id.linearlayout_empty, "field 'mLlEmpty'");
        target.mLlEmpty = finder.castView(view, R.id.linearlayout_empty, "field 'mLlEmpty'");
        view = finder.findRequiredView(source, R.id.textview_empty_view_title, "field 'mTvEmptyViewTitle'");
        target.mTvEmptyViewTitle = finder.castView(view, R.id.textview_empty_view_title, "field 'mTvEmptyViewTitle'");
        view = finder.findRequiredView(source, R.id.textview_empty_view_refresh, "field 'mTvEmptyViewRefresh'");
        target.mTvEmptyViewRefresh = finder.castView(view, R.id.textview_empty_view_refresh, "field 'mTvEmptyViewRefresh'");

    }

    /**
     * Nulls exactly the fields that inject assigned.
     */
    @Override public void reset(T target) {
        target.mSrlPraisedRoll = null;
        target.mRvPraisedRoll = null;
        target.mLlLoading = null;
        target.mLlEmpty = null;
        target.mTvEmptyViewTitle = null;
        target.mTvEmptyViewRefresh = null;
    }

}
