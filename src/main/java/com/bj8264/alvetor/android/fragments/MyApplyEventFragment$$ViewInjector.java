/*
 * Binds the four views of the applied-events layout to the fragment's fields, and clears them
 * again. inject looks up each view by resource id under the inflated root through the Finder and
 * casts it to its field's type. The quoted field name is what the Finder reports if a view is
 * absent or of the wrong type. reset nulls the same four fields.
 */
package com.bj8264.alvetor.android.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class MyApplyEventFragment$$ViewInjector<T extends com.bj8264.alvetor.android.fragments.MyApplyEventFragment> implements ButterKnife.Injector<T> {
    /**
     * source is the root view passed to ButterKnife.inject; each lookup is a required one, so a
     * layout missing any of these ids fails here rather than leaving a null field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeContainer'");
        target.mSwipeContainer = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'mSwipeContainer'");
        view = (View) finder.findRequiredView(source, R.id.event_apply_list, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.event_apply_list, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.event_apply_mine_hint_page_empty, "field 'mHintContainer'");
        target.mHintContainer = (LinearLayout) finder.castView(view, R.id.event_apply_mine_hint_page_empty, "field 'mHintContainer'");
        view = (View) finder.findRequiredView(source, R.id.tvw_hint_page_empty, "field 'mHintTxt'");
        target.mHintTxt = (TextView) finder.castView(view, R.id.tvw_hint_page_empty, "field 'mHintTxt'");
    }

    /**
     * Reached through ButterKnife.reset in onDestroyView; the nulled fields are what the
     * fragment's null checks in netSuccess and netError test to skip view updates after the view
     * is gone.
     */
    @Override public void reset(T target) {
        target.mSwipeContainer = null;
        target.mRecyclerView = null;
        target.mHintContainer = null;
        target.mHintTxt = null;
    }
}
