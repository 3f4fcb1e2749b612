/*
 * Binds the message-board activity's swipe-refresh layout, list and leave-message button to its
 * fields by resource id in inject, and sets those fields back to null in reset.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class YuebanMessageBoardActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.YuebanMessageBoardActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up in the source and cast to the field's type; the quoted field name is
   * the description ButterKnife puts in its error if a required view is missing.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout_yue_ban_attractions_message_board, "field 'mSrlMessageBoard'");
    target.mSrlMessageBoard = finder.castView(view, R.id.swiperefreshlayout_yue_ban_attractions_message_board, "field 'mSrlMessageBoard'");
    view = finder.findRequiredView(source, R.id.recyclerview_yue_ban_attractions_message_board, "field 'mRvMessageBoard'");
    target.mRvMessageBoard = finder.castView(view, R.id.recyclerview_yue_ban_attractions_message_board, "field 'mRvMessageBoard'");
    view = finder.findRequiredView(source, R.id.imageview_yue_ban_attractions_message_board_leave_message, "field 'mIvLeaveMessage'");
    target.mIvLeaveMessage = finder.castView(view, R.id.imageview_yue_ban_attractions_message_board_leave_message, "field 'mIvLeaveMessage'");
  }

  /**
   * Dropping the references lets the activity stop holding its views once it is unbound.
   */
  @Override public void reset(T target) {
    target.mSrlMessageBoard = null;
    target.mRvMessageBoard = null;
    target.mIvLeaveMessage = null;
  }
}
