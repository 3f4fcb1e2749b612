/*
 * Binds CreateLabelActivity's views for ButterKnife. inject looks up each required view by id in
 * the source, casts it to the matching field's type and stores it on the target. It also hooks
 * clicks on the create-label row to the target's createLabel method. reset clears the same six
 * fields so the activity stops holding the views.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CustomEditText;

public class CreateLabelActivity$$ViewInjector<T extends CreateLabelActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, reporting the given field description, when the id is absent, so
        // every one of these six views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.customedittext_search, "field 'mSearchText'");
        target.mSearchText = finder.castView(view, R.id.customedittext_search, "field 'mSearchText'");

        view = finder.findRequiredView(source, R.id.progressbar_search, "field 'mPbSearch'");
        target.mPbSearch = finder.castView(view, R.id.progressbar_search, "field 'mPbSearch'");

        view = finder.findRequiredView(source, R.id.textview_search_cancel, "field 'mSearchCancel'");
        target.mSearchCancel = finder.castView(view, R.id.textview_search_cancel, "field 'mSearchCancel'");

        view = finder.findRequiredView(source, R.id.rv_top_label_list, "field 'mRvTopLabe'");
        target.mRvTopLabe = finder.castView(view, R.id.rv_top_label_list, "field 'mRvTopLabe'");

        view = finder.findRequiredView(source, R.id.tv_new_label_title, "field 'mNewLabelTitle'");
        target.mNewLabelTitle = finder.castView(view, R.id.tv_new_label_title, "field 'mNewLabelTitle'");

        // This row is both stored in a field and given a click listener, so the description names
        // the field and the method together. The debouncing listener drops repeat clicks that
        // arrive in quick succession before they reach createLabel.
        view = finder.findRequiredView(source, R.id.rl_create_label, "field 'mRlCreateLabel' and method 'createLabel'");
        target.mRlCreateLabel = finder.castView(view, R.id.rl_create_label, "field 'mRlCreateLabel'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.createLabel();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the field references are cleared here; the listener set on the create-label row in
        // inject stays attached to that view.
        target.mSearchText = null;
        target.mPbSearch = null;
        target.mSearchCancel = null;
        target.mRvTopLabe = null;
        target.mNewLabelTitle = null;
        target.mRlCreateLabel = null;
    }
}
