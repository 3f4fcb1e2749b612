/*
 * Binds the nine view fields of ClubEventListAdapter.CellViewHolder to views in an event row, and
 * clears them again. inject finds each id with findRequiredView, which fails with the given field
 * description if the id is absent. castView then converts the view to the field's declared type
 * and fails with the same description on a type mismatch. reset sets every bound field to null, so
 * the holder must be injected again before its fields are used.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;

public class ClubEventListAdapter$CellViewHolder$$ViewInjector<T extends ClubEventListAdapter.CellViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Fields are bound in a fixed order, and none depends on another. The local view is reused for
   * each lookup and only carries the result from one find to its cast.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.networkimageview_widget_event_view_image, "field 'mNetWorkImageViewEventImage'");
    target.mNetWorkImageViewEventImage = finder.castView(view, R.id.networkimageview_widget_event_view_image, "field 'mNetWorkImageViewEventImage'");
    view = finder.findRequiredView(source, R.id.linearlayout_club_event_unit_apply_count, "field 'mLlApplyCount'");
    target.mLlApplyCount = finder.castView(view, R.id.linearlayout_club_event_unit_apply_count, "field 'mLlApplyCount'");
    view = finder.findRequiredView(source, R.id.textview_event_liked_person_num, "field 'mTvLikedPersonNum'");
    target.mTvLikedPersonNum = finder.castView(view, R.id.textview_event_liked_person_num, "field 'mTvLikedPersonNum'");
    view = finder.findRequiredView(source, R.id.textview_event_title, "field 'mTvEventTitle'");
    target.mTvEventTitle = finder.castView(view, R.id.textview_event_title, "field 'mTvEventTitle'");
    view = finder.findRequiredView(source, R.id.textview_event_meeting_place, "field 'mTvEventMeetingPlace'");
    target.mTvEventMeetingPlace = finder.castView(view, R.id.textview_event_meeting_place, "field 'mTvEventMeetingPlace'");
    view = finder.findRequiredView(source, R.id.textview_event_distance, "field 'mTvEventDistance'");
    target.mTvEventDistance = finder.castView(view, R.id.textview_event_distance, "field 'mTvEventDistance'");
    view = finder.findRequiredView(source, R.id.textview_event_departure_time, "field 'mTvDepartureTime'");
    target.mTvDepartureTime = finder.castView(view, R.id.textview_event_departure_time, "field 'mTvDepartureTime'");
    view = finder.findRequiredView(source, R.id.textview_club_name, "field 'mTvClubName'");
    target.mTvClubName = finder.castView(view, R.id.textview_club_name, "field 'mTvClubName'");
    view = finder.findRequiredView(source, R.id.imageview_event_is_expired, "field 'mIvIsExpired'");
    target.mIvIsExpired = finder.castView(view, R.id.imageview_event_is_expired, "field 'mIvIsExpired'");
  }

  /**
   * Nulling drops the holder's references to the row's views without changing the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.mNetWorkImageViewEventImage = null;
    target.mLlApplyCount = null;
    target.mTvLikedPersonNum = null;
    target.mTvEventTitle = null;
    target.mTvEventMeetingPlace = null;
    target.mTvEventDistance = null;
    target.mTvDepartureTime = null;
    target.mTvClubName = null;
    target.mIvIsExpired = null;
  }
}
