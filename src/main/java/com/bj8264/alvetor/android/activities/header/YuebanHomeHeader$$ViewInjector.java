/*
 * Binds the view fields of YuebanHomeHeader for ButterKnife. inject looks up each layout id under
 * the given source, casts the view and assigns it to the matching field of the target. reset
 * clears the same fields back to null. Strings such as "field 'mNwIvBg'" only name the field in
 * the error ButterKnife raises when a view is missing or has the wrong type.
 */
package com.bj8264.alvetor.android.activities.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;

/**
 * The bound on T lets this injector write straight to the header's fields, so those fields cannot
 * be private in the header.
 */
public class YuebanHomeHeader$$ViewInjector<T extends com.bj8264.alvetor.android.activities.header.YuebanHomeHeader> implements ButterKnife.Injector<T> {
  /**
   * Every lookup here is required, so the source layout must contain all fourteen ids. The first
   * missing id stops injection with an error, and the fields after it stay unset. Fields are
   * filled in the order they are declared in the header.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView finds the view and castView converts it to the field's declared type. Both
    // calls get the same id and description, so either failure names the same field.
    view = finder.findRequiredView(source, R.id.networkimageview_yue_ban_home_header_bg, "field 'mNwIvBg'");
    target.mNwIvBg = finder.castView(view, R.id.networkimageview_yue_ban_home_header_bg, "field 'mNwIvBg'");
    view = finder.findRequiredView(source, R.id.imageview_yue_ban_home_header_mars, "field 'mIvMars'");
    target.mIvMars = finder.castView(view, R.id.imageview_yue_ban_home_header_mars, "field 'mIvMars'");
    view = finder.findRequiredView(source, R.id.textview_yue_ban_home_header_location_name, "field 'mTvLocationName'");
    target.mTvLocationName = finder.castView(view, R.id.textview_yue_ban_home_header_location_name, "field 'mTvLocationName'");
    view = finder.findRequiredView(source, R.id.linearlayout_yue_ban_home_header_search, "field 'mLlSearch'");
    target.mLlSearch = finder.castView(view, R.id.linearlayout_yue_ban_home_header_search, "field 'mLlSearch'");
    view = finder.findRequiredView(source, R.id.linearlayout_yue_ban_home_header_more_hot_destination, "field 'mLlHotDistinationTitle'");
    target.mLlHotDistinationTitle = finder.castView(view, R.id.linearlayout_yue_ban_home_header_more_hot_destination, "field 'mLlHotDistinationTitle'");
    view = finder.findRequiredView(source, R.id.linearlayout_yue_ban_home_header_hot_detination, "field 'mLlHotDestination'");
    target.mLlHotDestination = finder.castView(view, R.id.linearlayout_yue_ban_home_header_hot_detination, "field 'mLlHotDestination'");
    view = finder.findRequiredView(source, R.id.linearlayout_yue_ban_home_header_more_leave_word, "field 'mLlMoreLeaveWord'");
    target.mLlMoreLeaveWord = finder.castView(view, R.id.linearlayout_yue_ban_home_header_more_leave_word, "field 'mLlMoreLeaveWord'");
    view = finder.findRequiredView(source, R.id.textview_yue_ban_home_header_view_bottom_divider, "field 'mTvBottomDivider'");
    target.mTvBottomDivider = finder.castView(view, R.id.textview_yue_ban_home_header_view_bottom_divider, "field 'mTvBottomDivider'");
    view = finder.findRequiredView(source, R.id.linearlayout_yue_ban_home_empty_view, "field 'mLlEmptyView'");
    target.mLlEmptyView = finder.castView(view, R.id.linearlayout_yue_ban_home_empty_view, "field 'mLlEmptyView'");
    view = finder.findRequiredView(source, R.id.imageview_empty_view, "field 'mIvEmptyView'");
    target.mIvEmptyView = finder.castView(view, R.id.imageview_empty_view, "field 'mIvEmptyView'");
    view = finder.findRequiredView(source, R.id.textview_empty_view_title, "field 'mTvEmptyViewTitle'");
    target.mTvEmptyViewTitle = finder.castView(view, R.id.textview_empty_view_title, "field 'mTvEmptyViewTitle'");
    view = finder.findRequiredView(source, R.id.textview_empty_view_refresh, "field 'mTvRefresh'");
    target.mTvRefresh = finder.castView(view, R.id.textview_empty_view_refresh, "field 'mTvRefresh'");
    view = finder.findRequiredView(source, R.id.imageview_yue_ban_home_header_prompt_entrance, "field 'mIvPromptEntrance'");
    target.mIvPromptEntrance = finder.castView(view, R.id.imageview_yue_ban_home_header_prompt_entrance, "field 'mIvPromptEntrance'");
    view = finder.findRequiredView(source, R.id.imageview_yue_ban_home_header_prompt_entrance_bubble, "field 'mIvBubble'");
    target.mIvBubble = finder.castView(view, R.id.imageview_yue_ban_home_header_prompt_entrance_bubble, "field 'mIvBubble'");
  }

  /**
   * Nulls every field that inject set, in the same order, so the header holds no view references
   * afterwards. It does not touch the views themselves or their listeners.
   */
  @Override public void reset(T target) {
    target.mNwIvBg = null;
    target.mIvMars = null;
    target.mTvLocationName = null;
    target.mLlSearch = null;
    target.mLlHotDistinationTitle = null;
    target.mLlHotDestination = null;
    target.mLlMoreLeaveWord = null;
    target.mTvBottomDivider = null;
    target.mLlEmptyView = null;
    target.mIvEmptyView = null;
    target.mTvEmptyViewTitle = null;
    target.mTvRefresh = null;
    target.mIvPromptEntrance = null;
    target.mIvBubble = null;
  }
}
