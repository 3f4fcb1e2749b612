/*
 * Binds five views of the refer-people screen onto a WriteReferPeopleActivity's fields and clears
 * them again. These are the pull-to-refresh list, the letter side bar, its letter popup text, the
 * filter box and the row of selected avatars. inject finds each view by resource id in the source
 * and casts it to the field's type. Because the lookups are required ones, a layout lacking any of
 * these ids fails during inject, with the field name quoted in the error.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CustomEditText;
import com.bj8264.alvetor.android.widget.SideBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class WriteReferPeopleActivity$$ViewInjector<T extends WriteReferPeopleActivity> extends Object implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.listview_person_to_group, "field 'pullListView'");
        target.pullListView = (PullToRefreshListView) finder.castView(view, R.id.listview_person_to_group, "field 'pullListView'");
        view = (View) finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
        target.sideBar = (SideBar) finder.castView(view, R.id.sidebar, "field 'sideBar'");
        view = (View) finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
        target.dialog = (TextView) finder.castView(view, R.id.dialog, "field 'dialog'");
        view = (View) finder.findRequiredView(source, R.id.filter_edit, "field 'mClearEditText'");
        target.mClearEditText = (CustomEditText) finder.castView(view, R.id.filter_edit, "field 'mClearEditText'");
        view = (View) finder.findRequiredView(source, R.id.linear_refer_people, "field 'mLinearReferPeople'");
        target.mLinearReferPeople = (LinearLayout) finder.castView(view, R.id.linear_refer_people, "field 'mLinearReferPeople'");
    }

    /**
     * Sets all five references back to null so the activity no longer holds the views after
     * unbinding.
     */
    @Override public void reset(T target) {
        target.pullListView = null;
        target.sideBar = null;
        target.dialog = null;
        target.mClearEditText = null;
        target.mLinearReferPeople = null;
    }
}
