/*
 * Binds the search box, cancel text, map view, pull-to-refresh list and progress bar of
 * PublishEventMarkCollectPlaceActivity to views found by id, and sets them to null in reset.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CustomEditText;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PublishEventMarkCollectPlaceActivity$$ViewInjector<T extends PublishEventMarkCollectPlaceActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is required and is cast to the declared field type; the quoted field name is used to
   * report a missing or mistyped view. Each lookup touches only its own field, so their order does
   * not matter.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.customedittext_collect_place_search, "field 'mCetSearch'");
    target.mCetSearch = (CustomEditText) finder.castView(view, R.id.customedittext_collect_place_search, "field 'mCetSearch'");
    view = (View) finder.findRequiredView(source, R.id.textview_collect_place_search_cancel, "field 'mTvSearchCancel'");
    target.mTvSearchCancel = (TextView) finder.castView(view, R.id.textview_collect_place_search_cancel, "field 'mTvSearchCancel'");
    view = (View) finder.findRequiredView(source, R.id.mapview_publish_event_mark_collect_place, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.mapview_publish_event_mark_collect_place, "field 'mapView'");
    view = (View) finder.findRequiredView(source, R.id.pull_to_refresh_listview, "field 'mPullToRefreshListview'");
    target.mPullToRefreshListview = (PullToRefreshListView) finder.castView(view, R.id.pull_to_refresh_listview, "field 'mPullToRefreshListview'");
    view = (View) finder.findRequiredView(source, R.id.progressbar_search, "field 'mPbSearch'");
    target.mPbSearch = (ProgressBar) finder.castView(view, R.id.progressbar_search, "field 'mPbSearch'");
  }

  /**
   * After reset these fields are null until inject runs again.
   */
  @Override public void reset(T target) {
    target.mCetSearch = null;
    target.mTvSearchCancel = null;
    target.mapView = null;
    target.mPullToRefreshListview = null;
    target.mPbSearch = null;
  }
}
