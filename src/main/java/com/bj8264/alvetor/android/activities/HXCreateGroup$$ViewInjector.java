/*
 * Binds four views of the group-creation screen to the activity's package-private fields by layout
 * id and clears them again on reset. For each field, inject first looks up the view and then casts
 * it to the field's type, with the field name passed along as the description for lookup or cast
 * errors.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CustomEditText;
import com.bj8264.alvetor.android.widget.SideBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HXCreateGroup$$ViewInjector<T extends com.bj8264.alvetor.android.activities.HXCreateGroup> implements ButterKnife.Injector<T> {
  /**
   * Each of the four ids is looked up with findRequiredView, so the binding expects all of them in
   * the inflated layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_person_to_gruop, "field 'pullListView'");
    target.pullListView = (PullToRefreshListView) finder.castView(view, R.id.listview_person_to_gruop, "field 'pullListView'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView(view, R.id.sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = (TextView) finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'mClearEditText'");
    target.mClearEditText = (CustomEditText) finder.castView(view, R.id.filter_edit, "field 'mClearEditText'");
  }

  /**
   * Nulls exactly the four fields that inject set, leaving every other activity state alone.
   */
  @Override public void reset(T target) {
    target.pullListView = null;
    target.sideBar = null;
    target.dialog = null;
    target.mClearEditText = null;
  }
}
