/*
 * Binds the five view fields of YuebanMessageBoardHeader to views found by id in a source view,
 * and clears them again. inject looks up each id with findRequiredView, then castView converts the
 * result to the field's declared type. The description string names the field in the error raised
 * when an id is missing or the cast fails. reset nulls the same fields, so using them afterwards
 * needs a fresh inject.
 */
package com.bj8264.alvetor.android.activities.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class YuebanMessageBoardHeader$$ViewInjector<T extends YuebanMessageBoardHeader> implements ButterKnife.Injector<T> {
  /**
   * Each find comes before its cast because castView needs the found view. The order between
   * fields does not matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearlayout_yue_ban_message_board_empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.linearlayout_yue_ban_message_board_empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.imageview_empty_view, "field 'mIvEmptyView'");
    target.mIvEmptyView = finder.castView(view, R.id.imageview_empty_view, "field 'mIvEmptyView'");
    view = finder.findRequiredView(source, R.id.textview_empty_view_title, "field 'mTvEmptyViewTitle'");
    target.mTvEmptyViewTitle = finder.castView(view, R.id.textview_empty_view_title, "field 'mTvEmptyViewTitle'");
    view = finder.findRequiredView(source, R.id.textview_empty_view_refresh, "field 'mTvEmptyViewRefresh'");
    target.mTvEmptyViewRefresh = finder.castView(view, R.id.textview_empty_view_refresh, "field 'mTvEmptyViewRefresh'");
    view = finder.findRequiredView(source, R.id.textview_yue_ban_message_board_header_divider, "field 'mTvBottomDivider'");
    target.mTvBottomDivider = finder.castView(view, R.id.textview_yue_ban_message_board_header_divider, "field 'mTvBottomDivider'");
  }

  @Override public void reset(T target) {
    target.mEmptyView = null;
    target.mIvEmptyView = null;
    target.mTvEmptyViewTitle = null;
    target.mTvEmptyViewRefresh = null;
    target.mTvBottomDivider = null;
  }
}
