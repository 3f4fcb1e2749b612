/*
 * Binds EventChangeCityActivity's current-city text and its hot and all city grids from the source
 * by resource id, casting each view to its field type. reset sets all three fields back to null.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.OtherGridView;

public class EventChangeCityActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.EventChangeCityActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is missing, so the change-city layout must contain all
        // three ids.
        view = finder.findRequiredView(source, R.id.textview_activity_event_change_city_current, "field 'mTvCurrent'");
        target.mTvCurrent = finder.castView(view, R.id.textview_activity_event_change_city_current, "field 'mTvCurrent'");
        view = finder.findRequiredView(source, R.id.othergridview_activity_event_change_city_hot, "field 'mGvHot'");
        target.mGvHot = finder.castView(view, R.id.othergridview_activity_event_change_city_hot, "field 'mGvHot'");
        view = finder.findRequiredView(source, R.id.othergridview_activity_event_change_city_all, "field 'mGvAll'");
        target.mGvAll = finder.castView(view, R.id.othergridview_activity_event_change_city_all, "field 'mGvAll'");
    }

    /**
     * Clearing the fields drops the view references once the target no longer needs them.
     */
    @Override public void reset(T target) {
        target.mTvCurrent = null;
        target.mGvHot = null;
        target.mGvAll = null;
    }
}
