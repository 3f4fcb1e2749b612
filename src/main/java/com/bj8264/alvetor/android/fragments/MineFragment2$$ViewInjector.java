/*
 * Binds the views of the MineFragment2 layout to the fragment's fields and clears them again, as a
 * ButterKnife.Injector. inject looks up each view id in source, casts it to the field's type and
 * stores it on the target, and reset nulls those same fields. The fragment calls
 * ButterKnife.inject from onCreateView, so every field is set before onViewCreated reads it. The
 * two methods must cover the same field list, or a view reference would outlive reset.
 */
package com.bj8264.alvetor.android.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

/**
 * T is bound to MineFragment2 so the assignments compile against its package-private fields, which
 * is why this class has to sit in the same package as the fragment.
 */
public class MineFragment2$$ViewInjector<T extends com.bj8264.alvetor.android.fragments.MineFragment2> implements ButterKnife.Injector<T> {
  /**
   * source is the root view the fragment inflated, and finder decides how ids are looked up in it.
   * Fields are filled in the order listed, so the first missing id stops the method and leaves
   * every later field unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source instead of returning null, and the
    // quoted description is the text that error carries, so it should name the field being filled.
    view = finder.findRequiredView(source, R.id.profile_map, "field 'mMapView'");
    // castView casts to the declared type of mMapView through generic inference, so a layout
    // element of the wrong class fails here with the same field description rather than later
    // inside the fragment.
    target.mMapView = finder.castView(view, R.id.profile_map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.profile_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.profile_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.profile_sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.profile_sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.profile_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.profile_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.profile_user_location, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.profile_user_location, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.profile_tabs_container, "field 'mTabsLayout'");
    target.mTabsLayout = finder.castView(view, R.id.profile_tabs_container, "field 'mTabsLayout'");
    view = finder.findRequiredView(source, R.id.profile_user_tab_one, "field 'mTabOne'");
    target.mTabOne = finder.castView(view, R.id.profile_user_tab_one, "field 'mTabOne'");
    view = finder.findRequiredView(source, R.id.profile_user_tab_two, "field 'mTabTwo'");
    target.mTabTwo = finder.castView(view, R.id.profile_user_tab_two, "field 'mTabTwo'");
    view = finder.findRequiredView(source, R.id.profile_user_tab_three, "field 'mTabThree'");
    target.mTabThree = finder.castView(view, R.id.profile_user_tab_three, "field 'mTabThree'");
    view = finder.findRequiredView(source, R.id.profile_signature, "field 'mSignature'");
    target.mSignature = finder.castView(view, R.id.profile_signature, "field 'mSignature'");
    view = finder.findRequiredView(source, R.id.linear_feed_list, "field 'mLinearFeedList'");
    target.mLinearFeedList = finder.castView(view, R.id.linear_feed_list, "field 'mLinearFeedList'");
    view = finder.findRequiredView(source, R.id.profile_feed_num, "field 'mFeedNum'");
    target.mFeedNum = finder.castView(view, R.id.profile_feed_num, "field 'mFeedNum'");
    view = finder.findRequiredView(source, R.id.profile_praise_num, "field 'mPraiseNum'");
    target.mPraiseNum = finder.castView(view, R.id.profile_praise_num, "field 'mPraiseNum'");
    view = finder.findRequiredView(source, R.id.linear_followed, "field 'mLinearFollowed'");
    target.mLinearFollowed = finder.castView(view, R.id.linear_followed, "field 'mLinearFollowed'");
    view = finder.findRequiredView(source, R.id.profile_followed_num, "field 'mFollowedNum'");
    target.mFollowedNum = finder.castView(view, R.id.profile_followed_num, "field 'mFollowedNum'");
    view = finder.findRequiredView(source, R.id.rl_follower, "field 'mRlFollower'");
    target.mRlFollower = finder.castView(view, R.id.rl_follower, "field 'mRlFollower'");
    view = finder.findRequiredView(source, R.id.profile_follower_num, "field 'mFansNum'");
    target.mFansNum = finder.castView(view, R.id.profile_follower_num, "field 'mFansNum'");
    // mNewFansNum is the bubble the fragment shows or hides from the stored unread count. Because
    // it is required, the layout must contain it even when no bubble is visible.
    view = finder.findRequiredView(source, R.id.profile_new_follower_num, "field 'mNewFansNum'");
    target.mNewFansNum = finder.castView(view, R.id.profile_new_follower_num, "field 'mNewFansNum'");
    view = finder.findRequiredView(source, R.id.profile_feed_container, "field 'mFeedContainer'");
    target.mFeedContainer = finder.castView(view, R.id.profile_feed_container, "field 'mFeedContainer'");
    view = finder.findRequiredView(source, R.id.profile_event_container, "field 'mEventContainer'");
    target.mEventContainer = finder.castView(view, R.id.profile_event_container, "field 'mEventContainer'");
    view = finder.findRequiredView(source, R.id.profile_point_container, "field 'mPointsContainer'");
    target.mPointsContainer = finder.castView(view, R.id.profile_point_container, "field 'mPointsContainer'");
    // The hardware and health containers are required here even though the fragment hides them on
    // devices without BLE support. Hiding only changes visibility, so the views must still exist
    // in the layout.
    view = finder.findRequiredView(source, R.id.profile_hardware_container, "field 'mHardwareContainer'");
    target.mHardwareContainer = finder.castView(view, R.id.profile_hardware_container, "field 'mHardwareContainer'");
    view = finder.findRequiredView(source, R.id.profile_health_container, "field 'mHealthContainer'");
    target.mHealthContainer = finder.castView(view, R.id.profile_health_container, "field 'mHealthContainer'");
    view = finder.findRequiredView(source, R.id.profile_invite_container, "field 'mInviteContainer'");
    target.mInviteContainer = finder.castView(view, R.id.profile_invite_container, "field 'mInviteContainer'");
    view = finder.findRequiredView(source, R.id.profile_setting_container, "field 'mSettingContainer'");
    target.mSettingContainer = finder.castView(view, R.id.profile_setting_container, "field 'mSettingContainer'");
    view = finder.findRequiredView(source, R.id.profile_image_more, "field 'mImgFindFriend'");
    target.mImgFindFriend = finder.castView(view, R.id.profile_image_more, "field 'mImgFindFriend'");
    view = finder.findRequiredView(source, R.id.iv_map_empty_message, "field 'mIvMapEmptyMsg'");
    target.mIvMapEmptyMsg = finder.castView(view, R.id.iv_map_empty_message, "field 'mIvMapEmptyMsg'");
    view = finder.findRequiredView(source, R.id.relative_setting_my_huodong, "field 'mRelaLayMyHuodong'");
    target.mRelaLayMyHuodong = finder.castView(view, R.id.relative_setting_my_huodong, "field 'mRelaLayMyHuodong'");
  }

  /**
   * Nulls every field set by inject, in the same order, so the fragment holds no reference to
   * views of a discarded layout. It does not touch listeners or any other state on the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.mMapView = null;
    target.mAvatar = null;
    target.mSex = null;
    target.mUserName = null;
    target.mAddress = null;
    target.mTabsLayout = null;
    target.mTabOne = null;
    target.mTabTwo = null;
    target.mTabThree = null;
    target.mSignature = null;
    target.mLinearFeedList = null;
    target.mFeedNum = null;
    target.mPraiseNum = null;
    target.mLinearFollowed = null;
    target.mFollowedNum = null;
    target.mRlFollower = null;
    target.mFansNum = null;
    target.mNewFansNum = null;
    target.mFeedContainer = null;
    target.mEventContainer = null;
    target.mPointsContainer = null;
    target.mHardwareContainer = null;
    target.mHealthContainer = null;
    target.mInviteContainer = null;
    target.mSettingContainer = null;
    target.mImgFindFriend = null;
    target.mIvMapEmptyMsg = null;
    target.mRelaLayMyHuodong = null;
  }
}
