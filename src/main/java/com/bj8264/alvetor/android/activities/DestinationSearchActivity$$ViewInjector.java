/*
 * Assigns DestinationSearchActivity's six view fields from the inflated layout by resource id, and
 * clears them again on reset. Each lookup goes through ButterKnife's Finder, which fails with an
 * error naming the field when the id is missing or the view has the wrong type.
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

/**
 * The type bound lets the injector write the activity's package-private fields directly, so those
 * fields must not be made private.
 */
public class DestinationSearchActivity$$ViewInjector<T extends DestinationSearchActivity>
    implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        // One view variable is reused for every lookup, and each found view is cast at once to the
        // field's declared type.
        View view = (View)finder.findRequiredView(source, R.id.et_widget_search_text, "field 'mSearchText'");
        target.mSearchText = (CustomEditText)finder.castView(view, R.id.et_widget_search_text, "field 'mSearchText'");
        view = (View)finder.findRequiredView(source, R.id.tv_widget_search_cancel, "field 'mSearchCancel'");
        target.mSearchCancel = (TextView)finder.castView(view, R.id.tv_widget_search_cancel, "field 'mSearchCancel'");
        view = (View)finder.findRequiredView(source, R.id.linear_lay_search_hint, "field 'mLinearLayHint'");
        target.mLinearLayHint = (LinearLayout)finder.castView(view, R.id.linear_lay_search_hint, "field 'mLinearLayHint'");
        view = (View)finder.findRequiredView(source, R.id.tvw_search_hint, "field 'mTvwHint'");
        target.mTvwHint = (TextView)finder.castView(view, R.id.tvw_search_hint, "field 'mTvwHint'");
        view = (View)finder.findRequiredView(source, R.id.progress_bar_search, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar)finder.castView(view, R.id.progress_bar_search, "field 'mProgressBar'");
        view = (View)finder.findRequiredView(source, R.id.rv_destination_list, "field 'mRecyclerViewDestinationList'");
        target.mRecyclerViewDestinationList = (RecyclerView)finder.castView(view, R.id.rv_destination_list, "field 'mRecyclerViewDestinationList'");
    }

    @Override
    public void reset(T t)
    {
        t.mSearchText = null;
        t.mSearchCancel = null;
        t.mLinearLayHint = null;
        t.mTvwHint = null;
        t.mProgressBar = null;
        t.mRecyclerViewDestinationList = null;
    }

    public DestinationSearchActivity$$ViewInjector()
    {
    }
}
