/*
 * Copies the activity's swipe-refresh container and list view from its layout into the target's
 * two fields, and fails if either view is missing or has the wrong type. reset sets both fields
 * back to null.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class InviteHelperActivity$$ViewInjector<T extends InviteHelperActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a field description, which ButterKnife uses in the error message when
        // the view is absent or cannot be cast.
        view = (View) finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeContainer'");
        target.mSwipeContainer = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'mSwipeContainer'");
        view = (View) finder.findRequiredView(source, R.id.invite_list, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.invite_list, "field 'mRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.mSwipeContainer = null;
        target.mRecyclerView = null;
    }
}
