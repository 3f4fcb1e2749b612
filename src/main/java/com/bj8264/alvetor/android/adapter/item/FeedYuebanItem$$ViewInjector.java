/*
 * Binds the twenty-one views of a FeedYuebanItem's inflated layout to its package-visible fields,
 * and can clear them again. inject finds each view by resource id under the given source through
 * the ButterKnife Finder, then casts it to the field's declared type. The Finder raises an error
 * naming the field when a required view is absent. reset sets every one of those fields back to
 * null so the item no longer holds the views. ButterKnife.inject(this, view) in the FeedYuebanItem
 * constructor reaches this inject, so the fields are usable only after that call returns.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class FeedYuebanItem$$ViewInjector<T extends FeedYuebanItem> implements ButterKnife.Injector<T> {
  /**
   * source is the view that is searched and target receives the results. Every lookup is required,
   * so a layout lacking any of these ids stops the injection at the first missing one, and the
   * fields assigned before it stay assigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the target field, so an error about a missing view or a wrong
    // type points at the right member.
    view = finder.findRequiredView(source, R.id.relativelayout_feed_yue_ban_unit_header, "field 'mRlHeader'");
    target.mRlHeader = finder.castView(view, R.id.relativelayout_feed_yue_ban_unit_header, "field 'mRlHeader'");
    view = finder.findRequiredView(source, R.id.textview_feed_yue_ban_unit_header, "field 'mTvHeader'");
    target.mTvHeader = finder.castView(view, R.id.textview_feed_yue_ban_unit_header, "field 'mTvHeader'");
    view = finder.findRequiredView(source, R.id.linearlayout_feed_yue_ban_unit_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.linearlayout_feed_yue_ban_unit_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.relativelayout_yue_ban_unit_personal_info_container, "field 'mRlPersonalInfoContainer'");
    target.mRlPersonalInfoContainer = finder.castView(view, R.id.relativelayout_yue_ban_unit_personal_info_container, "field 'mRlPersonalInfoContainer'");
    // In the constructor, source is the view inflated from widget_feed_yue_ban_unit, so each id
    // used here must exist somewhere under that view.
    view = finder.findRequiredView(source, R.id.roundrect_imageview_attractions_message_board_item_head, "field 'mRrIvHead'");
    target.mRrIvHead = finder.castView(view, R.id.roundrect_imageview_attractions_message_board_item_head, "field 'mRrIvHead'");
    view = finder.findRequiredView(source, R.id.textview_attractions_message_board_item_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.textview_attractions_message_board_item_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.linearlayout_attractions_message_board_item_sex_and_age_and_time, "field 'mLlSexAgeTime'");
    target.mLlSexAgeTime = finder.castView(view, R.id.linearlayout_attractions_message_board_item_sex_and_age_and_time, "field 'mLlSexAgeTime'");
    view = finder.findRequiredView(source, R.id.linearlayout_attractions_message_board_item_sex_and_age, "field 'mLlSexAndAge'");
    target.mLlSexAndAge = finder.castView(view, R.id.linearlayout_attractions_message_board_item_sex_and_age, "field 'mLlSexAndAge'");
    view = finder.findRequiredView(source, R.id.imageview_attractions_message_board_item_sex, "field 'mIvSex'");
    target.mIvSex = finder.castView(view, R.id.imageview_attractions_message_board_item_sex, "field 'mIvSex'");
    view = finder.findRequiredView(source, R.id.textview_attractions_message_board_item_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.textview_attractions_message_board_item_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.textview_feed_create_time, "field 'mTvFeedCreateTime'");
    target.mTvFeedCreateTime = finder.castView(view, R.id.textview_feed_create_time, "field 'mTvFeedCreateTime'");
    view = finder.findRequiredView(source, R.id.textview_feed_yue_ban_unit_divider, "field 'mTvDivider'");
    target.mTvDivider = finder.castView(view, R.id.textview_feed_yue_ban_unit_divider, "field 'mTvDivider'");
    view = finder.findRequiredView(source, R.id.widget_feed_yue_ban_unit_textview_supply_content, "field 'mTvSupplyContent'");
    target.mTvSupplyContent = finder.castView(view, R.id.widget_feed_yue_ban_unit_textview_supply_content, "field 'mTvSupplyContent'");
    view = finder.findRequiredView(source, R.id.linearlayout_feed_supply_content_container, "field 'mLlSupplyContentContainer'");
    target.mLlSupplyContentContainer = finder.castView(view, R.id.linearlayout_feed_supply_content_container, "field 'mLlSupplyContentContainer'");
    // mViewChatAndReply is declared as a plain View, so the found view is assigned without
    // castView and any view type with this id is accepted.
    view = finder.findRequiredView(source, R.id.include_widget_feed_unit_base_bottom, "field 'mViewChatAndReply'");
    target.mViewChatAndReply = view;
    // Lookups search all descendants of source, so views nested inside included layouts are found
    // the same way as top-level ones.
    view = finder.findRequiredView(source, R.id.relative_widget_feed_like_or_chat, "field 'mRlChat'");
    target.mRlChat = finder.castView(view, R.id.relative_widget_feed_like_or_chat, "field 'mRlChat'");
    view = finder.findRequiredView(source, R.id.image_widget_feed_button_like_or_chat, "field 'mIvChat'");
    target.mIvChat = finder.castView(view, R.id.image_widget_feed_button_like_or_chat, "field 'mIvChat'");
    view = finder.findRequiredView(source, R.id.textview_widget_feed_button_like_or_chat, "field 'mTvChat'");
    target.mTvChat = finder.castView(view, R.id.textview_widget_feed_button_like_or_chat, "field 'mTvChat'");
    view = finder.findRequiredView(source, R.id.relative_widget_feed_reply, "field 'mRlRply'");
    target.mRlRply = finder.castView(view, R.id.relative_widget_feed_reply, "field 'mRlRply'");
    view = finder.findRequiredView(source, R.id.textview_widget_feed_button_reply, "field 'mTvReplyCount'");
    target.mTvReplyCount = finder.castView(view, R.id.textview_widget_feed_button_reply, "field 'mTvReplyCount'");
    view = finder.findRequiredView(source, R.id.textview_feed_yue_ban_unit_bottom_divider, "field 'mTvBottomDivider'");
    target.mTvBottomDivider = finder.castView(view, R.id.textview_feed_yue_ban_unit_bottom_divider, "field 'mTvBottomDivider'");
  }

  /**
   * Nulls exactly the set of fields that inject assigns, so the item no longer references that
   * view hierarchy. Any FeedYuebanItem method that touches these fields afterwards would find them
   * null until inject runs again.
   */
  @Override public void reset(T target) {
    target.mRlHeader = null;
    target.mTvHeader = null;
    target.mLlContainer = null;
    target.mRlPersonalInfoContainer = null;
    target.mRrIvHead = null;
    target.mTvName = null;
    target.mLlSexAgeTime = null;
    target.mLlSexAndAge = null;
    target.mIvSex = null;
    target.mTvAge = null;
    target.mTvFeedCreateTime = null;
    target.mTvDivider = null;
    target.mTvSupplyContent = null;
    target.mLlSupplyContentContainer = null;
    target.mViewChatAndReply = null;
    target.mRlChat = null;
    target.mIvChat = null;
    target.mTvChat = null;
    target.mRlRply = null;
    target.mTvReplyCount = null;
    target.mTvBottomDivider = null;
  }
}
