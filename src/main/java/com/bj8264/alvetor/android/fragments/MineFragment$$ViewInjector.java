/*
 * Binds the views of an inflated MineFragment layout into the fragment's fields, and releases them
 * again. inject looks up each layout id in the given source through the ButterKnife finder, casts
 * the view it finds, and stores it in the matching field of the target. reset sets those same
 * fields back to null. Both methods cover the same thirty-five fields, so a field added to one
 * must also be added to the other. inject must run after the layout is inflated and before any
 * code reads the fields.
 */
package com.bj8264.alvetor.android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.RoundRectImageView;

/**
 * The class is generic over T so the same binding code serves MineFragment and any subclass of it.
 * It assigns the fields directly, which works only because they are not private and this class
 * sits in the same package.
 */
public class MineFragment$$ViewInjector<T extends MineFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object the views are searched in; for MineFragment that is the root view handed
   * to ButterKnife.inject in onCreateView. The finder decides how the search is done.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, because each view is only needed until it is
    // cast into its field.
    View view;
    // findRequiredView throws an exception whose message names the quoted field when the id is
    // missing from source. A layout that lacks any of these ids therefore stops binding at that
    // point rather than leaving one field null.
    view = finder.findRequiredView(source, R.id.profile_map, "field 'mMapView'");
    // castView casts the view to the field's declared type, here MapView. The id and the
    // description are passed again only so that a view of the wrong type produces a readable
    // error.
    target.mMapView = finder.castView(view, R.id.profile_map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.profile_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.profile_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.user_profile_lay_age_sex, "field 'mLayAgeSex'");
    target.mLayAgeSex = finder.castView(view, R.id.user_profile_lay_age_sex, "field 'mLayAgeSex'");
    view = finder.findRequiredView(source, R.id.user_profile_image_sex, "field 'mImageSex'");
    target.mImageSex = finder.castView(view, R.id.user_profile_image_sex, "field 'mImageSex'");
    view = finder.findRequiredView(source, R.id.user_profile_tvw_age, "field 'mTvwAge'");
    target.mTvwAge = finder.castView(view, R.id.user_profile_tvw_age, "field 'mTvwAge'");
    view = finder.findRequiredView(source, R.id.profile_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.profile_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.profile_user_location, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.profile_user_location, "field 'mAddress'");
    // Fields are bound in this fixed order. If an exception is thrown part way, the fields bound
    // earlier are already set and the later ones stay null.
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
    // mNewFansNum and mEventBubble are the badge views that MineFragment.checkBubble shows, fills
    // or hides.
    view = finder.findRequiredView(source, R.id.profile_new_follower_num, "field 'mNewFansNum'");
    target.mNewFansNum = finder.castView(view, R.id.profile_new_follower_num, "field 'mNewFansNum'");
    view = finder.findRequiredView(source, R.id.profile_bubble_event, "field 'mEventBubble'");
    target.mEventBubble = finder.castView(view, R.id.profile_bubble_event, "field 'mEventBubble'");
    view = finder.findRequiredView(source, R.id.profile_feed_container, "field 'mFeedContainer'");
    target.mFeedContainer = finder.castView(view, R.id.profile_feed_container, "field 'mFeedContainer'");
    view = finder.findRequiredView(source, R.id.profile_textview_feed_praised_num, "field 'mTvPraisedNum'");
    target.mTvPraisedNum = finder.castView(view, R.id.profile_textview_feed_praised_num, "field 'mTvPraisedNum'");
    view = finder.findRequiredView(source, R.id.profile_yue_ban_feed_container, "field 'mYuebanFeedContainer'");
    target.mYuebanFeedContainer = finder.castView(view, R.id.profile_yue_ban_feed_container, "field 'mYuebanFeedContainer'");
    view = finder.findRequiredView(source, R.id.profile_event_container, "field 'mEventContainer'");
    target.mEventContainer = finder.castView(view, R.id.profile_event_container, "field 'mEventContainer'");
    // The container fields bound here are the click targets that MineFragment.initListener wires
    // to other screens.
    view = finder.findRequiredView(source, R.id.profile_point_container, "field 'mPointsContainer'");
    target.mPointsContainer = finder.castView(view, R.id.profile_point_container, "field 'mPointsContainer'");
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
    // mIvMapEmptyMsg is the image that MineFragment animates in when both of its map lists are
    // empty.
    view = finder.findRequiredView(source, R.id.iv_map_empty_message, "field 'mIvMapEmptyMsg'");
    target.mIvMapEmptyMsg = finder.castView(view, R.id.iv_map_empty_message, "field 'mIvMapEmptyMsg'");
    view = finder.findRequiredView(source, R.id.relative_setting_my_huodong, "field 'mRelaLayMyHuodong'");
    target.mRelaLayMyHuodong = finder.castView(view, R.id.relative_setting_my_huodong, "field 'mRelaLayMyHuodong'");
    view = finder.findRequiredView(source, R.id.profile_question_and_answer_container, "field 'mRlQuestionAndAnswer'");
    target.mRlQuestionAndAnswer = finder.castView(view, R.id.profile_question_and_answer_container, "field 'mRlQuestionAndAnswer'");
    // This is the last binding; once it succeeds, every field that reset clears has a view.
    view = finder.findRequiredView(source, R.id.profile_text_question_and_answer_helped_num, "field 'mTvHelpedNum'");
    target.mTvHelpedNum = finder.castView(view, R.id.profile_text_question_and_answer_helped_num, "field 'mTvHelpedNum'");
  }

  /**
   * Undoes inject for a target whose views are no longer needed, so the target stops holding
   * references to them.
   */
  @Override public void reset(T target) {
    // The nulling order mirrors the binding order. A later inject call reassigns every one of
    // these fields.
    target.mMapView = null;
    target.mAvatar = null;
    target.mLayAgeSex = null;
    target.mImageSex = null;
    target.mTvwAge = null;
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
    target.mEventBubble = null;
    target.mFeedContainer = null;
    target.mTvPraisedNum = null;
    target.mYuebanFeedContainer = null;
    target.mEventContainer = null;
    target.mPointsContainer = null;
    target.mHardwareContainer = null;
    target.mHealthContainer = null;
    target.mInviteContainer = null;
    target.mSettingContainer = null;
    target.mImgFindFriend = null;
    target.mIvMapEmptyMsg = null;
    target.mRelaLayMyHuodong = null;
    target.mRlQuestionAndAnswer = null;
    target.mTvHelpedNum = null;
  }
}
