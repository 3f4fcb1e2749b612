/*
 * Binds the view fields of a YuebanFeedListViewHolder to views found by resource id under a root
 * view, and clears them again. inject looks up each id with findRequiredView, casts the result
 * with castView, and stores it in the matching field; reset sets the same twenty-two fields back
 * to null. The holder's constructor calls ButterKnife.inject(this, view), so these fields are
 * filled before the adapter reads any of them.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.RoundRectImageView;

/**
 * Typed on T so that holder subclasses can reuse this binder; it only writes fields declared on
 * YuebanFeedListViewHolder, which are package-private, so this class must stay in the same
 * package.
 */
public class YuebanFeedListAdapter$YuebanFeedListViewHolder$$ViewInjector<T extends YuebanFeedListAdapter.YuebanFeedListViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field is filled in two steps: findRequiredView fails at once if the id is missing from
   * the inflated row layout, and castView fails if the view found is not of the field's type. A
   * layout change that drops or retypes one of these ids therefore surfaces here, at inject time,
   * and not later as a null field in the adapter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is only a label used in the failure message; it names the field being bound.
    view = finder.findRequiredView(source, R.id.item_yue_selected_image_icon, "field 'headicon'");
    target.headicon = (RoundRectImageView) finder.castView(view, R.id.item_yue_selected_image_icon, "field 'headicon'");
    view = finder.findRequiredView(source, R.id.item_yue_selected_tvw_name, "field 'username'");
    target.username = (TextView) finder.castView(view, R.id.item_yue_selected_tvw_name, "field 'username'");
    view = finder.findRequiredView(source, R.id.item_yue_selected_tvw_publish_time, "field 'publishTime'");
    target.publishTime = (TextView) finder.castView(view, R.id.item_yue_selected_tvw_publish_time, "field 'publishTime'");
    view = finder.findRequiredView(source, R.id.item_yue_selected_tvw_head_real_location, "field 'realLocation'");
    target.realLocation = (TextView) finder.castView(view, R.id.item_yue_selected_tvw_head_real_location, "field 'realLocation'");
    view = finder.findRequiredView(source, R.id.item_yue_selected_journey_date, "field 'journeyDate'");
    target.journeyDate = (TextView) finder.castView(view, R.id.item_yue_selected_journey_date, "field 'journeyDate'");
    view = finder.findRequiredView(source, R.id.item_yue_selected_feed_content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.item_yue_selected_feed_content, "field 'content'");
    // The three row layouts and nine pictures are labelled 'l1' to 'l3' and 'p0' to 'p8' in their
    // messages, not by their field names, so a failure report for rowLayout1 reads as field 'l1'.
    view = finder.findRequiredView(source, R.id.relative_widget_nine_pic_first_line, "field 'l1'");
    target.rowLayout1 = (RelativeLayout) finder.castView(view, R.id.relative_widget_nine_pic_first_line, "field 'l1'");
    view = finder.findRequiredView(source, R.id.relative_widget_nine_pic_second_line, "field 'l2'");
    target.rowLayout2 = (RelativeLayout) finder.castView(view, R.id.relative_widget_nine_pic_second_line, "field 'l2'");
    view = finder.findRequiredView(source, R.id.relative_widget_nine_pic_third_line, "field 'l3'");
    target.rowLayout3 = (RelativeLayout) finder.castView(view, R.id.relative_widget_nine_pic_third_line, "field 'l3'");
    // The nine picture ids map row by row onto picture0 to picture8: the first line's 0, 1 and 2
    // are picture0 to picture2, the second line's are picture3 to picture5, and the third line's
    // are picture6 to picture8.
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_first_line0, "field 'p0'");
    target.picture0 = (NetworkImageView) finder.castView(view, R.id.netimage_widget_nine_pic_first_line0, "field 'p0'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_first_line1, "field 'p1'");
    target.picture1 = (NetworkImageView) finder.castView(view, R.id.netimage_widget_nine_pic_first_line1, "field 'p1'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_first_line2, "field 'p2'");
    target.picture2 = (NetworkImageView) finder.castView(view, R.id.netimage_widget_nine_pic_first_line2, "field 'p2'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_second_line0, "field 'p3'");
    target.picture3 = (NetworkImageView) finder.castView(view, R.id.netimage_widget_nine_pic_second_line0, "field 'p3'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_second_line1, "field 'p4'");
    target.picture4 = (NetworkImageView) finder.castView(view, R.id.netimage_widget_nine_pic_second_line1, "field 'p4'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_second_line2, "field 'p5'");
    target.picture5 = (NetworkImageView) finder.castView(view, R.id.netimage_widget_nine_pic_second_line2, "field 'p5'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_third_line0, "field 'p6'");
    target.picture6 = (NetworkImageView) finder.castView(view, R.id.netimage_widget_nine_pic_third_line0, "field 'p6'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_third_line1, "field 'p7'");
    target.picture7 = (NetworkImageView) finder.castView(view, R.id.netimage_widget_nine_pic_third_line1, "field 'p7'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_third_line2, "field 'p8'");
    target.picture8 = (NetworkImageView) finder.castView(view, R.id.netimage_widget_nine_pic_third_line2, "field 'p8'");
    view = finder.findRequiredView(source, R.id.item_yue_selected_lay_chat, "field 'chatTo'");
    target.chatTo = (LinearLayout) finder.castView(view, R.id.item_yue_selected_lay_chat, "field 'chatTo'");
    view = finder.findRequiredView(source, R.id.linearlayout_reply_count, "field 'mLlReplyCount'");
    target.mLlReplyCount = (LinearLayout) finder.castView(view, R.id.linearlayout_reply_count, "field 'mLlReplyCount'");
    view = finder.findRequiredView(source, R.id.textview_reply_count, "field 'mTvReplyCount'");
    target.mTvReplyCount = (TextView) finder.castView(view, R.id.textview_reply_count, "field 'mTvReplyCount'");
    view = finder.findRequiredView(source, R.id.imageview_yue_ban_selected_more, "field 'mIvMore'");
    target.mIvMore = (ImageView) finder.castView(view, R.id.imageview_yue_ban_selected_more, "field 'mIvMore'");
  }

  /**
   * Drops the holder's references to every view bound by inject, in the same field set, so the
   * holder no longer keeps the row's view tree reachable through them.
   */
  @Override public void reset(T target) {
    target.headicon = null;
    target.username = null;
    target.publishTime = null;
    target.realLocation = null;
    target.journeyDate = null;
    target.content = null;
    target.rowLayout1 = null;
    target.rowLayout2 = null;
    target.rowLayout3 = null;
    target.picture0 = null;
    target.picture1 = null;
    target.picture2 = null;
    target.picture3 = null;
    target.picture4 = null;
    target.picture5 = null;
    target.picture6 = null;
    target.picture7 = null;
    target.picture8 = null;
    target.chatTo = null;
    target.mLlReplyCount = null;
    target.mTvReplyCount = null;
    target.mIvMore = null;
  }
}
