/*
 * Binds each view field of the find-friend screen to the view with its layout id, and clears those
 * fields again. inject looks up every id in the given source, casts the result to the field's type
 * and stores it on the target. reset sets the same sixteen fields back to null so the screen's
 * views can be released. Both methods write the fields directly, so they rely on the fields being
 * non-private members of the same package.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class FindFriendActivity$$ViewInjector<T extends FindFriendActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in field order. findRequiredView throws when an id is absent, naming the field in
   * its quoted description, so a layout missing any of these ids stops injection at that field and
   * leaves every later field unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each value is used by the next line before
    // it is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.linearlayout_search, "field 'mLlSearch'");
    // castView converts to the field's declared type (LinearLayout here) and fails with the same
    // description if the view in the layout has another type.
    target.mLlSearch = finder.castView(view, R.id.linearlayout_search, "field 'mLlSearch'");
    view = finder.findRequiredView(source, R.id.textview_search, "field 'mTvSearch'");
    target.mTvSearch = finder.castView(view, R.id.textview_search, "field 'mTvSearch'");
    view = finder.findRequiredView(source, R.id.rl_layout_contact_friend, "field 'mRelaLayContactFriend'");
    target.mRelaLayContactFriend = finder.castView(view, R.id.rl_layout_contact_friend, "field 'mRelaLayContactFriend'");
    view = finder.findRequiredView(source, R.id.rl_layout_weibo_friend, "field 'mRelaLayWeiboFriend'");
    target.mRelaLayWeiboFriend = finder.castView(view, R.id.rl_layout_weibo_friend, "field 'mRelaLayWeiboFriend'");
    view = finder.findRequiredView(source, R.id.vw_above_qq_friend, "field 'mVwAbovwQQFriend'");
    // The divider fields are declared as plain View, so the found view is stored as is, without
    // castView.
    target.mVwAbovwQQFriend = view;
    view = finder.findRequiredView(source, R.id.rl_layout_qq_friend, "field 'mRelaLayQQFriend'");
    target.mRelaLayQQFriend = finder.castView(view, R.id.rl_layout_qq_friend, "field 'mRelaLayQQFriend'");
    view = finder.findRequiredView(source, R.id.vw_above_weixin_friend, "field 'mVwAbovwWeixinFriend'");
    target.mVwAbovwWeixinFriend = view;
    view = finder.findRequiredView(source, R.id.rl_layout_weixin_friend, "field 'mRelaLayWeixinFriend'");
    target.mRelaLayWeixinFriend = finder.castView(view, R.id.rl_layout_weixin_friend, "field 'mRelaLayWeixinFriend'");
    view = finder.findRequiredView(source, R.id.rl_layout_near_person, "field 'mRelaLayUserNearby'");
    target.mRelaLayUserNearby = finder.castView(view, R.id.rl_layout_near_person, "field 'mRelaLayUserNearby'");
    view = finder.findRequiredView(source, R.id.swipe_find_friend, "field 'mSwipe'");
    target.mSwipe = finder.castView(view, R.id.swipe_find_friend, "field 'mSwipe'");
    view = finder.findRequiredView(source, R.id.recycler_view_person_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view_person_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_view_person_list_header, "field 'mRecyclerViewHeader'");
    target.mRecyclerViewHeader = finder.castView(view, R.id.recycler_view_person_list_header, "field 'mRecyclerViewHeader'");
    view = finder.findRequiredView(source, R.id.linear_lay_hint_person_list, "field 'mLinearLayHintPersonList'");
    target.mLinearLayHintPersonList = finder.castView(view, R.id.linear_lay_hint_person_list, "field 'mLinearLayHintPersonList'");
    view = finder.findRequiredView(source, R.id.img_empty_person_list, "field 'mImgEmptyList'");
    target.mImgEmptyList = finder.castView(view, R.id.img_empty_person_list, "field 'mImgEmptyList'");
    view = finder.findRequiredView(source, R.id.tvw_hint_person_list, "field 'mTvwHintPersonList'");
    target.mTvwHintPersonList = finder.castView(view, R.id.tvw_hint_person_list, "field 'mTvwHintPersonList'");
    view = finder.findRequiredView(source, R.id.tvw_action_person_list, "field 'mTvwActionPersonList'");
    target.mTvwActionPersonList = finder.castView(view, R.id.tvw_action_person_list, "field 'mTvwActionPersonList'");
  }

  /**
   * Only references are dropped; listeners set on these views are not removed here, and a later
   * inject binds the fields again.
   */
  @Override public void reset(T target) {
    target.mLlSearch = null;
    target.mTvSearch = null;
    target.mRelaLayContactFriend = null;
    target.mRelaLayWeiboFriend = null;
    target.mVwAbovwQQFriend = null;
    target.mRelaLayQQFriend = null;
    target.mVwAbovwWeixinFriend = null;
    target.mRelaLayWeixinFriend = null;
    target.mRelaLayUserNearby = null;
    target.mSwipe = null;
    target.mRecyclerView = null;
    target.mRecyclerViewHeader = null;
    target.mLinearLayHintPersonList = null;
    target.mImgEmptyList = null;
    target.mTvwHintPersonList = null;
    target.mTvwActionPersonList = null;
  }
}
