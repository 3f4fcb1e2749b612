/*
 * Connects each view field of YueFeedAdapter.CellViewHolder to its view in the row layout, and
 * clears those fields again. ButterKnife.inject in the holder's constructor runs inject. For each
 * field, inject finds the view by resource id with findRequiredView and casts it to the field's
 * type with castView. reset nulls the same 27 fields, so the holder stops referencing the row's
 * views.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CircleImageView;

/**
 * The type parameter lets this injector fill any subclass of CellViewHolder. The fields it writes
 * have no access modifier in the holder, so this class must stay in the adapter's package to reach
 * them.
 */
public class YueFeedAdapter$CellViewHolder$$ViewInjector<T extends YueFeedAdapter.CellViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the row's root view handed to ButterKnife.inject, and finder searches it. Every
   * binding is required: if any id is absent from the inflated layout, the whole injection fails,
   * so the layout file and these ids must change together.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each binding takes two steps. findRequiredView looks the id up and fails with the quoted
    // label when nothing is found. castView then turns the plain View into the field's declared
    // type, here TextView, and fails with the same label if the layout holds another view class.
    view = finder.findRequiredView(source, R.id.tv_widget_feed_head_leave, "field 'leaveMonth'");
    target.leaveMonth = finder.castView(view, R.id.tv_widget_feed_head_leave, "field 'leaveMonth'");
    view = finder.findRequiredView(source, R.id.tv_widget_feed_head_destination, "field 'destination'");
    target.destination = finder.castView(view, R.id.tv_widget_feed_head_destination, "field 'destination'");
    view = finder.findRequiredView(source, R.id.rl_widget_feed_head_leave, "field 'mRlLeaveMonth'");
    target.mRlLeaveMonth = finder.castView(view, R.id.rl_widget_feed_head_leave, "field 'mRlLeaveMonth'");
    view = finder.findRequiredView(source, R.id.rl_widget_feed_head_destination, "field 'mRlDestination'");
    target.mRlDestination = finder.castView(view, R.id.rl_widget_feed_head_destination, "field 'mRlDestination'");
    view = finder.findRequiredView(source, R.id.ci_widget_feed_head_headicon, "field 'headicon'");
    target.headicon = finder.castView(view, R.id.ci_widget_feed_head_headicon, "field 'headicon'");
    view = finder.findRequiredView(source, R.id.tv_widget_feed_head_username, "field 'username'");
    target.username = finder.castView(view, R.id.tv_widget_feed_head_username, "field 'username'");
    view = finder.findRequiredView(source, R.id.tv_widget_feed_head_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_widget_feed_head_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_widget_feed_head_location, "field 'location'");
    target.location = finder.castView(view, R.id.tv_widget_feed_head_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.textview_widget_feed_content, "field 'content'");
    target.content = finder.castView(view, R.id.textview_widget_feed_content, "field 'content'");
    // The quoted label only feeds the failure message. The value goes into firstPicRow whatever
    // the label says, and the next two rows follow the same pattern.
    view = finder.findRequiredView(source, R.id.relative_widget_nine_pic_first_line, "field 'l1'");
    target.firstPicRow = finder.castView(view, R.id.relative_widget_nine_pic_first_line, "field 'l1'");
    view = finder.findRequiredView(source, R.id.relative_widget_nine_pic_second_line, "field 'l2'");
    target.secondPicRow = finder.castView(view, R.id.relative_widget_nine_pic_second_line, "field 'l2'");
    view = finder.findRequiredView(source, R.id.relative_widget_nine_pic_third_line, "field 'l3'");
    target.thirdPicRow = finder.castView(view, R.id.relative_widget_nine_pic_third_line, "field 'l3'");
    // The nine picture slots map row by row: first_line0..2 to picView0..2, second_line0..2 to
    // picView3..5 and third_line0..2 to picView6..8. This matches the picture indices the adapter
    // uses.
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_first_line0, "field 'p0'");
    target.picView0 = finder.castView(view, R.id.netimage_widget_nine_pic_first_line0, "field 'p0'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_first_line1, "field 'p1'");
    target.picView1 = finder.castView(view, R.id.netimage_widget_nine_pic_first_line1, "field 'p1'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_first_line2, "field 'p2'");
    target.picView2 = finder.castView(view, R.id.netimage_widget_nine_pic_first_line2, "field 'p2'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_second_line0, "field 'p3'");
    target.picView3 = finder.castView(view, R.id.netimage_widget_nine_pic_second_line0, "field 'p3'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_second_line1, "field 'p4'");
    target.picView4 = finder.castView(view, R.id.netimage_widget_nine_pic_second_line1, "field 'p4'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_second_line2, "field 'p5'");
    target.picView5 = finder.castView(view, R.id.netimage_widget_nine_pic_second_line2, "field 'p5'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_third_line0, "field 'p6'");
    target.picView6 = finder.castView(view, R.id.netimage_widget_nine_pic_third_line0, "field 'p6'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_third_line1, "field 'p7'");
    target.picView7 = finder.castView(view, R.id.netimage_widget_nine_pic_third_line1, "field 'p7'");
    view = finder.findRequiredView(source, R.id.netimage_widget_nine_pic_third_line2, "field 'p8'");
    target.picView8 = finder.castView(view, R.id.netimage_widget_nine_pic_third_line2, "field 'p8'");
    view = finder.findRequiredView(source, R.id.textview_widget_feed_buttom_line, "field 'buttomLine'");
    target.buttomLine = finder.castView(view, R.id.textview_widget_feed_buttom_line, "field 'buttomLine'");
    view = finder.findRequiredView(source, R.id.relative_widget_feed_reply, "field 'replyRel'");
    target.replyRel = finder.castView(view, R.id.relative_widget_feed_reply, "field 'replyRel'");
    view = finder.findRequiredView(source, R.id.textview_widget_feed_button_reply, "field 'reply'");
    target.reply = finder.castView(view, R.id.textview_widget_feed_button_reply, "field 'reply'");
    view = finder.findRequiredView(source, R.id.textview_widget_feed_button_chat, "field 'chatTo'");
    target.chatTo = finder.castView(view, R.id.textview_widget_feed_button_chat, "field 'chatTo'");
    view = finder.findRequiredView(source, R.id.relative_widget_feed_chat, "field 'mRelativeLayoutChat'");
    target.mRelativeLayoutChat = finder.castView(view, R.id.relative_widget_feed_chat, "field 'mRelativeLayoutChat'");
    // The manage row is bound even for users without admin rights; the holder's constructor hides
    // it after injection.
    view = finder.findRequiredView(source, R.id.relative_widget_feed_manage, "field 'mRelativeLayoutManage'");
    target.mRelativeLayoutManage = finder.castView(view, R.id.relative_widget_feed_manage, "field 'mRelativeLayoutManage'");
  }

  /**
   * Nulls every field set in inject, so the holder no longer keeps the row's views alive. After
   * reset, the holder must be injected again before its views are used.
   */
  @Override public void reset(T target) {
    target.leaveMonth = null;
    target.destination = null;
    target.mRlLeaveMonth = null;
    target.mRlDestination = null;
    target.headicon = null;
    target.username = null;
    target.time = null;
    target.location = null;
    target.content = null;
    target.firstPicRow = null;
    target.secondPicRow = null;
    target.thirdPicRow = null;
    target.picView0 = null;
    target.picView1 = null;
    target.picView2 = null;
    target.picView3 = null;
    target.picView4 = null;
    target.picView5 = null;
    target.picView6 = null;
    target.picView7 = null;
    target.picView8 = null;
    target.buttomLine = null;
    target.replyRel = null;
    target.reply = null;
    target.chatTo = null;
    target.mRelativeLayoutChat = null;
    target.mRelativeLayoutManage = null;
  }
}
