/*
 * Binds the map activity's annotated view fields to the views in its layout and clears them again,
 * as a ButterKnife injector. inject looks each view up by resource id in the given source and
 * casts it to the field's type before assigning it to the target. reset sets the same seven fields
 * back to null. inject must run before the activity touches any of these fields.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.bj8264.alvetor.android.R;

public class YuebanMessageBoardMapActivity$$ViewInjector<T extends YuebanMessageBoardMapActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required, so ButterKnife fails here if a layout lacks the id. The
   * quoted field name is only used in that error text. Lookup and cast happen in two steps so a
   * wrong view type is also reported against the field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_map_back, "field 'mIvMapBack'");
    target.mIvMapBack = (ImageView) finder.castView(view, R.id.iv_map_back, "field 'mIvMapBack'");
    view = (View) finder.findRequiredView(source, R.id.map_locate, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.map_locate, "field 'mapView'");
    view = (View) finder.findRequiredView(source, R.id.relativelayout_yue_ban_message_board_map_msg, "field 'mRlMsgContainer'");
    target.mRlMsgContainer = (RelativeLayout) finder.castView(view, R.id.relativelayout_yue_ban_message_board_map_msg, "field 'mRlMsgContainer'");
    view = (View) finder.findRequiredView(source, R.id.linearlayout_yue_ban_message_board_map_msg, "field 'mLlMsg'");
    target.mLlMsg = (LinearLayout) finder.castView(view, R.id.linearlayout_yue_ban_message_board_map_msg, "field 'mLlMsg'");
    view = (View) finder.findRequiredView(source, R.id.progressbar_yue_ban_message_board_map_loading, "field 'mPbLoading'");
    target.mPbLoading = (ProgressBar) finder.castView(view, R.id.progressbar_yue_ban_message_board_map_loading, "field 'mPbLoading'");
    view = (View) finder.findRequiredView(source, R.id.textview_yue_ban_message_board_map_nearby_count, "field 'mTvNearbyCount'");
    target.mTvNearbyCount = (TextView) finder.castView(view, R.id.textview_yue_ban_message_board_map_nearby_count, "field 'mTvNearbyCount'");
    view = (View) finder.findRequiredView(source, R.id.imageview_yue_ban_message_board_map_bulk_needle, "field 'mIvBulkNeedle'");
    target.mIvBulkNeedle = (ImageView) finder.castView(view, R.id.imageview_yue_ban_message_board_map_bulk_needle, "field 'mIvBulkNeedle'");
  }

  /**
   * Clears the seven fields bound by inject so the views can be released. It must list the same
   * fields as inject.
   */
  @Override public void reset(T target) {
    target.mIvMapBack = null;
    target.mapView = null;
    target.mRlMsgContainer = null;
    target.mLlMsg = null;
    target.mPbLoading = null;
    target.mTvNearbyCount = null;
    target.mIvBulkNeedle = null;
  }
}
