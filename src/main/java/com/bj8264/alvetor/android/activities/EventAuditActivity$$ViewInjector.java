/*
 * Binds the two empty-state views of EventAuditActivity from the given source by resource id, and
 * sets them back to null on reset.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class EventAuditActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.EventAuditActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so the audit layout must hold both ids.
        // The text view is also cast to TextView through castView.
        view = finder.findRequiredView(source, R.id.audit_hint_page_empty, "field 'mLayHintEmpty'");
        target.mLayHintEmpty = view;
        view = finder.findRequiredView(source, R.id.tvw_hint_page_empty, "field 'mTvwHintEmpty'");
        target.mTvwHintEmpty = finder.castView(view, R.id.tvw_hint_page_empty, "field 'mTvwHintEmpty'");
    }

    @Override public void reset(T target) {
        target.mLayHintEmpty = null;
        target.mTvwHintEmpty = null;
    }
}
