/*
 * Binds twelve views of a YBDetailActivity to its fields and clears them again, as a ButterKnife
 * injector. inject looks up each view by resource id in the given source and casts it to the
 * field's type. reset sets every one of those fields back to null, so the activity no longer holds
 * the views.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CircleAvatarView;

/**
 * The type bound to YBDetailActivity lets one injector serve the activity and any subclass. The
 * fields it writes have no access modifier in YBDetailActivity, so the class must stay in the same
 * package to reach them.
 */
public class YBDetailActivity$$ViewInjector<T extends YBDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls looks up one view and casts it. findRequiredView fails when the id is
   * absent from source, and castView fails when the view has another class; both name the quoted
   * field in the error. The layout must therefore contain all twelve ids with matching view types.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main, "field 'mFrameLayoutMain'");
    target.mFrameLayoutMain = (FrameLayout) finder.castView(view, R.id.main, "field 'mFrameLayoutMain'");
    view = finder.findRequiredView(source, R.id.card_user_name, "field 'mUserName'");
    target.mUserName = (TextView) finder.castView(view, R.id.card_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.card_user_photo, "field 'mCircleAvatar'");
    target.mCircleAvatar = (CircleAvatarView) finder.castView(view, R.id.card_user_photo, "field 'mCircleAvatar'");
    view = finder.findRequiredView(source, R.id.card_user_bg_photo, "field 'mBgPhoto'");
    target.mBgPhoto = (ImageView) finder.castView(view, R.id.card_user_bg_photo, "field 'mBgPhoto'");
    view = finder.findRequiredView(source, R.id.card_user_distance, "field 'mDistance'");
    target.mDistance = (TextView) finder.castView(view, R.id.card_user_distance, "field 'mDistance'");
    view = finder.findRequiredView(source, R.id.card_user_notice, "field 'mNotice'");
    target.mNotice = (TextView) finder.castView(view, R.id.card_user_notice, "field 'mNotice'");
    view = finder.findRequiredView(source, R.id.card_user_notice_five_lines, "field 'mNoticeFiveLines'");
    target.mNoticeFiveLines = (TextView) finder.castView(view, R.id.card_user_notice_five_lines, "field 'mNoticeFiveLines'");
    view = finder.findRequiredView(source, R.id.card_user_content, "field 'mContent'");
    target.mContent = (TextView) finder.castView(view, R.id.card_user_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.card_user_sex, "field 'mUserSex'");
    target.mUserSex = (ImageView) finder.castView(view, R.id.card_user_sex, "field 'mUserSex'");
    view = finder.findRequiredView(source, R.id.card_user_like, "field 'mLikeNum'");
    target.mLikeNum = (TextView) finder.castView(view, R.id.card_user_like, "field 'mLikeNum'");
    view = finder.findRequiredView(source, R.id.card_user_view, "field 'mViewNum'");
    target.mViewNum = (TextView) finder.castView(view, R.id.card_user_view, "field 'mViewNum'");
    view = finder.findRequiredView(source, R.id.card_user_chat, "field 'mChatTo'");
    target.mChatTo = (ImageView) finder.castView(view, R.id.card_user_chat, "field 'mChatTo'");
  }

  /**
   * Undoes inject. After this call every bound field is null, so later code must not touch these
   * views until inject runs again.
   */
  @Override public void reset(T target) {
    target.mFrameLayoutMain = null;
    target.mUserName = null;
    target.mCircleAvatar = null;
    target.mBgPhoto = null;
    target.mDistance = null;
    target.mNotice = null;
    target.mNoticeFiveLines = null;
    target.mContent = null;
    target.mUserSex = null;
    target.mLikeNum = null;
    target.mViewNum = null;
    target.mChatTo = null;
  }
}
