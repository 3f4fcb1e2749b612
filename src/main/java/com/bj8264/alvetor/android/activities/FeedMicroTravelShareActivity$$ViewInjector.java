/*
 * Connects the share screen's eleven view fields to views in its layout, and clears those links
 * again. inject looks up each layout id with findRequiredView and narrows the result with castView
 * to the field's declared type. reset sets the same eleven fields to null, so inject and reset
 * must always cover the same set of fields.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.bj8264.alvetor.android.R;

public class FeedMicroTravelShareActivity$$ViewInjector<T extends FeedMicroTravelShareActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder does every lookup in source. The quoted field name in each call is only used in the
   * error raised when an id is missing from the layout or has the wrong view type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: first find the view by id, then cast it. castView's generic
    // return type is inferred from the field being assigned, so a mismatch between the layout and
    // the field type fails here at runtime.
    view = finder.findRequiredView(source, R.id.imageview_feed_micro_travels_share_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.imageview_feed_micro_travels_share_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.scrollview_feed_micro_travels_share, "field 'mSvShare'");
    target.mSvShare = finder.castView(view, R.id.scrollview_feed_micro_travels_share, "field 'mSvShare'");
    view = finder.findRequiredView(source, R.id.viewpager_feed_micro_travels_share, "field 'mVpShare'");
    target.mVpShare = finder.castView(view, R.id.viewpager_feed_micro_travels_share, "field 'mVpShare'");
    view = finder.findRequiredView(source, R.id.linearlayout_feed_micro_travel_share_pic_viewpager_guid, "field 'mLlVpGuid'");
    target.mLlVpGuid = finder.castView(view, R.id.linearlayout_feed_micro_travel_share_pic_viewpager_guid, "field 'mLlVpGuid'");
    view = finder.findRequiredView(source, R.id.textview_feed_micro_travels_share_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.textview_feed_micro_travels_share_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.mapview_feed_micro_travels_share, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapview_feed_micro_travels_share, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.textview_feed_micro_travels_share_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.textview_feed_micro_travels_share_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.linearlayout_feed_micro_travels_share_pyq, "field 'mLlSharePyq'");
    target.mLlSharePyq = finder.castView(view, R.id.linearlayout_feed_micro_travels_share_pyq, "field 'mLlSharePyq'");
    view = finder.findRequiredView(source, R.id.linearlayout_feed_micro_travels_share_wxhy, "field 'mLlShareWxhy'");
    target.mLlShareWxhy = finder.castView(view, R.id.linearlayout_feed_micro_travels_share_wxhy, "field 'mLlShareWxhy'");
    view = finder.findRequiredView(source, R.id.linearlayout_feed_micro_travels_share_xlwb, "field 'mLlShareXlwb'");
    target.mLlShareXlwb = finder.castView(view, R.id.linearlayout_feed_micro_travels_share_xlwb, "field 'mLlShareXlwb'");
    view = finder.findRequiredView(source, R.id.linearlayout_feed_micro_travels_share_qq, "field 'mLlShareQq'");
    target.mLlShareQq = finder.castView(view, R.id.linearlayout_feed_micro_travels_share_qq, "field 'mLlShareQq'");
  }

  /**
   * Leaves the target with no view references. Any field added to inject needs a matching null
   * assignment here.
   */
  @Override public void reset(T target) {
    target.mIvBack = null;
    target.mSvShare = null;
    target.mVpShare = null;
    target.mLlVpGuid = null;
    target.mTvContent = null;
    target.mMapView = null;
    target.mTvLocation = null;
    target.mLlSharePyq = null;
    target.mLlShareWxhy = null;
    target.mLlShareXlwb = null;
    target.mLlShareQq = null;
  }
}
