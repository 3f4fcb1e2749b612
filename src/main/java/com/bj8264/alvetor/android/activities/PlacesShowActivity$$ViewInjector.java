package com.bj8264.alvetor.android.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class PlacesShowActivity$$ViewInjector<T extends PlacesShowActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_map_back, "field 'mIvMapBack'");
    target.mIvMapBack = finder.castView(view, R.id.iv_map_back, "field 'mIvMapBack'");
    view = finder.findRequiredView(source, R.id.linear_map_places_show, "field 'mLinearMap'");
    target.mLinearMap = finder.castView(view, R.id.linear_map_places_show, "field 'mLinearMap'");
    view = finder.findRequiredView(source, R.id.map_locate, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_locate, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.iv_switch_map, "field 'mIvSwitchMap'");
    target.mIvSwitchMap = finder.castView(view, R.id.iv_switch_map, "field 'mIvSwitchMap'");
  }

  @Override public void reset(T target) {
    target.mIvMapBack = null;
    target.mLinearMap = null;
    target.mapView = null;
    target.mIvSwitchMap = null;
  }
}
