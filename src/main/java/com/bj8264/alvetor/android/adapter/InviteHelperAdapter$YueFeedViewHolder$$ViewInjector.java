/*
 * Connects each field of a post-row holder to a view in its layout and later clears those fields.
 * inject finds each of 22 views by resource id through the ButterKnife Finder and then casts it to
 * the type of its target field. The quoted label passed with each id is only the description the
 * finder uses if a view is missing or has the wrong type. reset sets exactly those same fields
 * back to null. When a field is added to YueFeedViewHolder, inject and reset must both change, so
 * the two lists stay in step.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class InviteHelperAdapter$YueFeedViewHolder$$ViewInjector<T extends InviteHelperAdapter.YueFeedViewHolder>
    implements ButterKnife.Injector<T> {

  /**
   * Each pair of lines runs findRequiredView and then castView for one field. ButterKnife's
   * findRequiredView throws when the id is absent from source. A layout missing any one of these
   * ids therefore stops the injection at that point, and every field after it stays unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_yue_selected_image_icon, "field 'headicon'");
    target.headicon = finder.castView(view, R.id.item_yue_selected_image_icon, "field 'headicon'");
    view = finder.findRequiredView(source, R.id.item_yue_selected_tvw_name, "field 'username'");
    target.username = finder.castView(view, R.id.item_yue_selected_tvw_name, "field 'username'");
    view = finder.findRequiredView(source, R.id.item_yue_selected_tvw_publish_time, "field 'publishTime'");
    target.publishTime = finder.castView(view, R.id.item_yue_selected_tvw_publish_time, "field 'publishTime'");
    view = finder.findRequiredView(source, R.id.item_yue_selected_tvw_head_real_location, "field 'realLocation'");
    target.realLocation = finder.castView(view, R.id.item_yue_selected_tvw_head_real_location, "field 'realLocation'");
    view = finder.findRequiredView(source, R.id.item_yue_selected_journey_date, "field 'journeyDate'");
    target.journeyDate = finder.castView(view, R.id.item_yue_selected_journey_date, "field 'journeyDate'");
    view = finder.findRequiredView(source, R.id.item_yue_selected_feed_content, "field 'content'");
    target.content = finder.castView(view, R.id.item_yue_selected_feed_content, "field 'content'");
    // The labels 'l1'..'l3' and 'p0'..'p8' differ from the field names they fill. Only the
    // assignment target decides which field gets the view; the label appears only in a failure
    // message.
    view = finder.findRequiredView(source, R.id.relative_widget_nine_pic_first_line, "field 'l1'");
    target.picLayoutFirstLine = finder.castView(view, R.id.relative_widget_nine_pic_first_line, "field 'l1'");
    view = finder.findRequiredView(source, R.id.relative_widget_nine_pic_second_line, "field 'l2'");
    target.picLayoutSecondLine = finder.castView(view, R.id.relative_widget_nine_pic_second_line, "field 'l2'");
    view = finder.findRequiredView(source, R.id.relative_widget_nine_pic_third_line, "field 'l3'");
    target.picLayoutThirdLine = finder.castView(view, R.id.relative_widget_nine_pic_third_line, "field 'l3'");
    // The nine image slots are filled row by row: first_line0..2, then second_line0..2, then
    // third_line0..2. The adapter's picture binders index pictures 0..8 in this same order.
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_first_line0, "field 'p0'");
    target.picFirstLine0 = finder.castView(view, R.id.netimage_widget_nine_pic_first_line0, "field 'p0'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_first_line1, "field 'p1'");
    target.picFirstLine1 = finder.castView(view, R.id.netimage_widget_nine_pic_first_line1, "field 'p1'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_first_line2, "field 'p2'");
    target.picFirstLine2 = finder.castView(view, R.id.netimage_widget_nine_pic_first_line2, "field 'p2'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_second_line0, "field 'p3'");
    target.picSecondLine0 = finder.castView(view, R.id.netimage_widget_nine_pic_second_line0, "field 'p3'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_second_line1, "field 'p4'");
    target.picSecondLine1 = finder.castView(view, R.id.netimage_widget_nine_pic_second_line1, "field 'p4'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_second_line2, "field 'p5'");
    target.picSecondLine2 = finder.castView(view, R.id.netimage_widget_nine_pic_second_line2, "field 'p5'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_third_line0, "field 'p6'");
    target.picThirdLine0 = finder.castView(view, R.id.netimage_widget_nine_pic_third_line0, "field 'p6'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_third_line1, "field 'p7'");
    target.picThirdLine1 = finder.castView(view, R.id.netimage_widget_nine_pic_third_line1, "field 'p7'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_third_line2, "field 'p8'");
    target.picThirdLine2 = finder.castView(view, R.id.netimage_widget_nine_pic_third_line2, "field 'p8'");
    // The chat, reply and "more" views bound from here get their click listeners from the adapter
    // on each bind, not from this injector.
    view = finder.findRequiredView(source, R.id.item_yue_selected_lay_chat, "field 'chatTo'");
    target.chatTo = finder.castView(view, R.id.item_yue_selected_lay_chat, "field 'chatTo'");
    view = finder.findRequiredView(source, R.id.linearlayout_reply_count, "field 'mLlReplyCount'");
    target.mLlReplyCount = finder.castView(view, R.id.linearlayout_reply_count, "field 'mLlReplyCount'");
    view = finder.findRequiredView(source, R.id.textview_reply_count, "field 'mTvReplyCount'");
    target.mTvReplyCount = finder.castView(view, R.id.textview_reply_count, "field 'mTvReplyCount'");
    view = finder.findRequiredView(source, R.id.imageview_yue_ban_selected_more, "field 'mIvMore'");
    target.mIvMore = finder.castView(view, R.id.imageview_yue_ban_selected_more, "field 'mIvMore'");
  }

  /**
   * This nulls every field that inject assigned, with none extra. After it runs the holder no
   * longer keeps references to the views of its layout.
   */
  @Override public void reset(T target) {
    target.headicon = null;
    target.username = null;
    target.publishTime = null;
    target.realLocation = null;
    target.journeyDate = null;
    target.content = null;
    target.picLayoutFirstLine = null;
    target.picLayoutSecondLine = null;
    target.picLayoutThirdLine = null;
    target.picFirstLine0 = null;
    target.picFirstLine1 = null;
    target.picFirstLine2 = null;
    target.picSecondLine0 = null;
    target.picSecondLine1 = null;
    target.picSecondLine2 = null;
    target.picThirdLine0 = null;
    target.picThirdLine1 = null;
    target.picThirdLine2 = null;
    target.chatTo = null;
    target.mLlReplyCount = null;
    target.mTvReplyCount = null;
    target.mIvMore = null;
  }
}
