/*
 * Binds the eight view fields of an EventNearbyAdapter.CellViewHolder to views in its inflated
 * item layout, and clears them again. inject looks up each id through the ButterKnife Finder,
 * which throws if a required view is absent, then casts the view to the field's type. reset nulls
 * the same fields so the holder releases its view references.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class EventNearbyAdapter$CellViewHolder$$ViewInjector<T extends EventNearbyAdapter.CellViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Reached through ButterKnife.inject in the holder's constructor, with source being the row
   * view; each quoted field name is used only in the error raised when a view is missing.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each binding takes two steps: find the required view by id, so a layout lacking the id fails
    // here, then castView converts it to the field's declared type, for example NetworkImageView
    // for mImageEventPic.
    view = finder.findRequiredView(source, R.id.networkimageview_widget_event_view_image, "field 'mImageEventPic'");
    target.mImageEventPic = finder.castView(view, R.id.networkimageview_widget_event_view_image, "field 'mImageEventPic'");
    view = finder.findRequiredView(source, R.id.lay_apply_status, "field 'mLayEventApplyStatus'");
    target.mLayEventApplyStatus = finder.castView(view, R.id.lay_apply_status, "field 'mLayEventApplyStatus'");
    view = finder.findRequiredView(source, R.id.textview_apply_user_count, "field 'mTvEventApplyUserCount'");
    target.mTvEventApplyUserCount = finder.castView(view, R.id.textview_apply_user_count, "field 'mTvEventApplyUserCount'");
    view = finder.findRequiredView(source, R.id.textview_apply_statue, "field 'mTvEventApplyStatue'");
    target.mTvEventApplyStatue = finder.castView(view, R.id.textview_apply_statue, "field 'mTvEventApplyStatue'");
    view = finder.findRequiredView(source, R.id.tv_event_content, "field 'mTvEventContent'");
    target.mTvEventContent = finder.castView(view, R.id.tv_event_content, "field 'mTvEventContent'");
    view = finder.findRequiredView(source, R.id.tv_event_place, "field 'mTvEventPlace'");
    target.mTvEventPlace = finder.castView(view, R.id.tv_event_place, "field 'mTvEventPlace'");
    view = finder.findRequiredView(source, R.id.tv_event_time, "field 'mTvEventTime'");
    target.mTvEventTime = finder.castView(view, R.id.tv_event_time, "field 'mTvEventTime'");
    view = finder.findRequiredView(source, R.id.tv_event_organizer, "field 'mTvEventOrganizer'");
    target.mTvEventOrganizer = finder.castView(view, R.id.tv_event_organizer, "field 'mTvEventOrganizer'");
  }

  /**
   * Nulls every field that inject assigned, in the same order; a new binding must be added to both
   * methods.
   */
  @Override public void reset(T target) {
    target.mImageEventPic = null;
    target.mLayEventApplyStatus = null;
    target.mTvEventApplyUserCount = null;
    target.mTvEventApplyStatue = null;
    target.mTvEventContent = null;
    target.mTvEventPlace = null;
    target.mTvEventTime = null;
    target.mTvEventOrganizer = null;
  }
}
