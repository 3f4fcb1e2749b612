/*
 * Binds the views of an EventDetailActivity to its fields, and later unbinds them. inject looks up
 * each view by resource id in source through the Finder, casts it to the field's type and stores
 * it on target. reset sets every one of those fields back to null. Both methods cover the same 27
 * fields, so a field added to one must be added to the other. The quoted text passed with each
 * lookup names the field and is used in the error the Finder raises when the view is absent or of
 * the wrong type.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.bj8264.alvetor.android.R;

/**
 * Typed on T so that it serves EventDetailActivity and its subclasses. It assigns the fields
 * directly, so those fields cannot be private in the activity.
 */
public class EventDetailActivity$$ViewInjector<T extends EventDetailActivity>  implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines below does one required lookup and one cast. findRequiredView fails instead
   * of returning null, so once this method returns every listed field holds a view of its declared
   * type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header bound here is later resized by the activity's initHeaderView, which needs its
    // layout params to be those of a LinearLayout.
    view = finder.findRequiredView(source, R.id.fragment_event_detail_header, "field 'mRlHeader'");
    target.mRlHeader = finder.castView(view, R.id.fragment_event_detail_header, "field 'mRlHeader'");
    view = finder.findRequiredView(source, R.id.linear_event_detail_bottom, "field 'mEventDetailBottom'");
    target.mEventDetailBottom = finder.castView(view, R.id.linear_event_detail_bottom, "field 'mEventDetailBottom'");
    view = finder.findRequiredView(source, R.id.textview_event_detail_title, "field 'mTvEventTitle'");
    target.mTvEventTitle = finder.castView(view, R.id.textview_event_detail_title, "field 'mTvEventTitle'");
    view = finder.findRequiredView(source, R.id.textview_event_detail_intro, "field 'mTvEventIntro'");
    target.mTvEventIntro = finder.castView(view, R.id.textview_event_detail_intro, "field 'mTvEventIntro'");
    view = finder.findRequiredView(source, R.id.textview_event_detail_introCost, "field 'mTvEventIntroCost'");
    target.mTvEventIntroCost = finder.castView(view, R.id.textview_event_detail_introCost, "field 'mTvEventIntroCost'");
    view = finder.findRequiredView(source, R.id.textview_event_detail_introOther, "field 'mTvEventIntroOther'");
    target.mTvEventIntroOther = finder.castView(view, R.id.textview_event_detail_introOther, "field 'mTvEventIntroOther'");
    view = finder.findRequiredView(source, R.id.textview_event_time, "field 'mTvEventTime'");
    target.mTvEventTime = finder.castView(view, R.id.textview_event_time, "field 'mTvEventTime'");
    view = finder.findRequiredView(source, R.id.textview_event_days_num, "field 'mTvEventDaysNum'");
    target.mTvEventDaysNum = finder.castView(view, R.id.textview_event_days_num, "field 'mTvEventDaysNum'");
    view = finder.findRequiredView(source, R.id.textview_event_price, "field 'mTvEventPrice'");
    target.mTvEventPrice = finder.castView(view, R.id.textview_event_price, "field 'mTvEventPrice'");
    view = finder.findRequiredView(source, R.id.textview_event_place, "field 'mTvEventPlace'");
    target.mTvEventPlace = finder.castView(view, R.id.textview_event_place, "field 'mTvEventPlace'");
    // The cast yields the AMap MapView of mMapView. The activity forwards its lifecycle calls to
    // this view, starting with onCreate right after the layout is set.
    view = finder.findRequiredView(source, R.id.mapview_place, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapview_place, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.relative_event_chat, "field 'mRlEventChat'");
    target.mRlEventChat = finder.castView(view, R.id.relative_event_chat, "field 'mRlEventChat'");
    view = finder.findRequiredView(source, R.id.relative_event_enroll_state, "field 'mRlEventEnrollState'");
    target.mRlEventEnrollState = finder.castView(view, R.id.relative_event_enroll_state, "field 'mRlEventEnrollState'");
    view = finder.findRequiredView(source, R.id.textview_event_enroll_state, "field 'mTvEventEnrollState'");
    target.mTvEventEnrollState = finder.castView(view, R.id.textview_event_enroll_state, "field 'mTvEventEnrollState'");
    // The pager and the indicator strip bound next are filled later by the activity, with one page
    // and one dot for each fragment.
    view = finder.findRequiredView(source, R.id.viewpager_event_pic, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager_event_pic, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.linearlayout_viewpager_guid, "field 'mViewpagerGuid'");
    target.mViewpagerGuid = finder.castView(view, R.id.linearlayout_viewpager_guid, "field 'mViewpagerGuid'");
    view = finder.findRequiredView(source, R.id.textview_event_club_name, "field 'mTvClubName'");
    target.mTvClubName = finder.castView(view, R.id.textview_event_club_name, "field 'mTvClubName'");
    view = finder.findRequiredView(source, R.id.textview_club_event_num, "field 'mTvClubEventNum'");
    target.mTvClubEventNum = finder.castView(view, R.id.textview_club_event_num, "field 'mTvClubEventNum'");
    view = finder.findRequiredView(source, R.id.textview_set_out_time_detail, "field 'mTvSetOutTimeDetail'");
    target.mTvSetOutTimeDetail = finder.castView(view, R.id.textview_set_out_time_detail, "field 'mTvSetOutTimeDetail'");
    // The club row bound here is hidden by the activity when the event has no club name.
    view = finder.findRequiredView(source, R.id.relativelayout_event_club, "field 'mRlClub'");
    target.mRlClub = finder.castView(view, R.id.relativelayout_event_club, "field 'mRlClub'");
    view = finder.findRequiredView(source, R.id.relative_cancel_event_enroll, "field 'mRlCancelEnroll'");
    target.mRlCancelEnroll = finder.castView(view, R.id.relative_cancel_event_enroll, "field 'mRlCancelEnroll'");
    view = finder.findRequiredView(source, R.id.linearlayout_event_detail_to_destination, "field 'mLlToDestination'");
    target.mLlToDestination = finder.castView(view, R.id.linearlayout_event_detail_to_destination, "field 'mLlToDestination'");
    view = finder.findRequiredView(source, R.id.imageview_collect_place, "field 'mIvCollectPlace'");
    target.mIvCollectPlace = finder.castView(view, R.id.imageview_collect_place, "field 'mIvCollectPlace'");
    view = finder.findRequiredView(source, R.id.textview_above_follow_space, "field 'mTvAboveFollowSpace'");
    target.mTvAboveFollowSpace = finder.castView(view, R.id.textview_above_follow_space, "field 'mTvAboveFollowSpace'");
    view = finder.findRequiredView(source, R.id.textview_event_surplusnumber, "field 'mTvEventSurplusNum'");
    target.mTvEventSurplusNum = finder.castView(view, R.id.textview_event_surplusnumber, "field 'mTvEventSurplusNum'");
    view = finder.findRequiredView(source, R.id.textview_event_apply_end_time, "field 'mTvEventApplyEndTime'");
    target.mTvEventApplyEndTime = finder.castView(view, R.id.textview_event_apply_end_time, "field 'mTvEventApplyEndTime'");
    // This is the last lookup. Any view missing from the layout has already failed above, so the
    // fields are never left half bound without an error.
    view = finder.findRequiredView(source, R.id.imageview_event_chat, "field 'mIvEventChat'");
    target.mIvEventChat = finder.castView(view, R.id.imageview_event_chat, "field 'mIvEventChat'");
  }

  /**
   * Clears every field that inject set, so the target no longer holds its views. Any later use of
   * these fields in the activity meets null.
   */
  @Override public void reset(T target) {
    target.mRlHeader = null;
    target.mEventDetailBottom = null;
    target.mTvEventTitle = null;
    target.mTvEventIntro = null;
    target.mTvEventIntroCost = null;
    target.mTvEventIntroOther = null;
    target.mTvEventTime = null;
    target.mTvEventDaysNum = null;
    target.mTvEventPrice = null;
    target.mTvEventPlace = null;
    target.mMapView = null;
    target.mRlEventChat = null;
    target.mRlEventEnrollState = null;
    target.mTvEventEnrollState = null;
    target.mViewPager = null;
    target.mViewpagerGuid = null;
    target.mTvClubName = null;
    target.mTvClubEventNum = null;
    target.mTvSetOutTimeDetail = null;
    target.mRlClub = null;
    target.mRlCancelEnroll = null;
    target.mLlToDestination = null;
    target.mIvCollectPlace = null;
    target.mTvAboveFollowSpace = null;
    target.mTvEventSurplusNum = null;
    target.mTvEventApplyEndTime = null;
    target.mIvEventChat = null;
  }
}
