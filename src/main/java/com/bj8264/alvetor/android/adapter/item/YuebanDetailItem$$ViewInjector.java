/*
 * Binds nine views of a YuebanDetailItem into its fields and clears them again. inject looks up
 * each required view ID in the given source and casts it to the field's type, and reset nulls the
 * same fields. ButterKnife calls inject when YuebanDetailItem's constructor passes its inflated
 * layout as the source.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class YuebanDetailItem$$ViewInjector<T extends YuebanDetailItem> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws, using the quoted field description in its message, when an ID is
   * missing from the source, so all nine IDs must exist in the inflated layout. castView then
   * casts the found view to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_yueban_private_chat, "field 'ivYuebanChat'");
    target.ivYuebanChat = finder.castView(view, R.id.iv_yueban_private_chat, "field 'ivYuebanChat'");
    view = finder.findRequiredView(source, R.id.circle_imageview_user_head_picture, "field 'userHeadPicture'");
    target.userHeadPicture = finder.castView(view, R.id.circle_imageview_user_head_picture, "field 'userHeadPicture'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.iv_user_sex, "field 'ivUserSex'");
    target.ivUserSex = finder.castView(view, R.id.iv_user_sex, "field 'ivUserSex'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tv_yuban_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_yuban_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.item_yue_selected_journey_date, "field 'journeyDate'");
    target.journeyDate = finder.castView(view, R.id.item_yue_selected_journey_date, "field 'journeyDate'");
    view = finder.findRequiredView(source, R.id.write_my_location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.write_my_location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.layout_feed_yue_ban_unit_container, "field 'mRlContainer'");
    target.mRlContainer = finder.castView(view, R.id.layout_feed_yue_ban_unit_container, "field 'mRlContainer'");
  }

  /**
   * Nulls every injected field so the item drops its references to those views. The three picture
   * views the item finds with findViewById are not reset here.
   */
  @Override public void reset(T target) {
    target.ivYuebanChat = null;
    target.userHeadPicture = null;
    target.tvNickname = null;
    target.ivUserSex = null;
    target.tvContact = null;
    target.content = null;
    target.journeyDate = null;
    target.mLocation = null;
    target.mRlContainer = null;
  }
}
