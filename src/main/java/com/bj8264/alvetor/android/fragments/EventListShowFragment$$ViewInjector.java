/*
 * Binds the event list screen's views into the fragment's fields, and unbinds them later. inject
 * looks up each view by resource id in the given source. It casts the view to the field's declared
 * type and assigns it. reset sets the same fourteen fields back to null. The fragment calls inject
 * right after inflating its layout and reset from onDestroyView, so the fields hold views only
 * between those two calls.
 */
package com.bj8264.alvetor.android.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.ZwActionBar;

public class EventListShowFragment$$ViewInjector<T extends EventListShowFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. If an id is absent or its view has a different type, injection stops
   * with an error quoting the field text given as the last argument. So the layout must contain
   * all fourteen ids, each with a matching view type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each lookup. The order of the pairs does not matter,
    // because each find is followed at once by its own cast and assignment.
    view = finder.findRequiredView(source, R.id.event_list_show_action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.event_list_show_action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.swipe_view_event_list_show, "field 'mSwipeContainer'");
    target.mSwipeContainer = finder.castView(view, R.id.swipe_view_event_list_show, "field 'mSwipeContainer'");
    view = finder.findRequiredView(source, R.id.recycler_view_event_list_show, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view_event_list_show, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.linear_lay_hint_event_list_show_status, "field 'mLinearLayHintEventListStatus'");
    target.mLinearLayHintEventListStatus = finder.castView(view, R.id.linear_lay_hint_event_list_show_status, "field 'mLinearLayHintEventListStatus'");
    view = finder.findRequiredView(source, R.id.tvw_hint_event_list_show, "field 'mTvwHintEventList'");
    target.mTvwHintEventList = finder.castView(view, R.id.tvw_hint_event_list_show, "field 'mTvwHintEventList'");
    view = finder.findRequiredView(source, R.id.lay_event_list_show_loading, "field 'mLayLoading'");
    target.mLayLoading = finder.castView(view, R.id.lay_event_list_show_loading, "field 'mLayLoading'");
    view = finder.findRequiredView(source, R.id.event_list_show_popup_menu, "field 'mLaySort'");
    target.mLaySort = finder.castView(view, R.id.event_list_show_popup_menu, "field 'mLaySort'");
    view = finder.findRequiredView(source, R.id.tvw_popup_menu_item1, "field 'mSortByPublishTime'");
    target.mSortByPublishTime = finder.castView(view, R.id.tvw_popup_menu_item1, "field 'mSortByPublishTime'");
    // mPopMenuHead2, mPopMenuHead3 and mPopMenuHead4 are declared as plain View, so the found view
    // is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_pop_menu_head_2, "field 'mPopMenuHead2'");
    target.mPopMenuHead2 = view;
    view = finder.findRequiredView(source, R.id.tvw_popup_menu_item2, "field 'mSortByJoinAddress'");
    target.mSortByJoinAddress = finder.castView(view, R.id.tvw_popup_menu_item2, "field 'mSortByJoinAddress'");
    view = finder.findRequiredView(source, R.id.view_pop_menu_head_3, "field 'mPopMenuHead3'");
    target.mPopMenuHead3 = view;
    view = finder.findRequiredView(source, R.id.tvw_popup_menu_item3, "field 'mSortByPersonNum'");
    target.mSortByPersonNum = finder.castView(view, R.id.tvw_popup_menu_item3, "field 'mSortByPersonNum'");
    view = finder.findRequiredView(source, R.id.view_pop_menu_head_4, "field 'mPopMenuHead4'");
    target.mPopMenuHead4 = view;
    view = finder.findRequiredView(source, R.id.tvw_popup_menu_item4, "field 'mSortByStartTime'");
    target.mSortByStartTime = finder.castView(view, R.id.tvw_popup_menu_item4, "field 'mSortByStartTime'");
  }

  /**
   * Nulling the fields drops the fragment's references to its destroyed view tree. netSuccess and
   * netError test mLayLoading for null and return early. So a network reply that arrives after
   * reset is ignored instead of touching a view that no longer exists.
   */
  @Override public void reset(T target) {
    target.mActionBar = null;
    target.mSwipeContainer = null;
    target.mRecyclerView = null;
    target.mLinearLayHintEventListStatus = null;
    target.mTvwHintEventList = null;
    target.mLayLoading = null;
    target.mLaySort = null;
    target.mSortByPublishTime = null;
    target.mPopMenuHead2 = null;
    target.mSortByJoinAddress = null;
    target.mPopMenuHead3 = null;
    target.mSortByPersonNum = null;
    target.mPopMenuHead4 = null;
    target.mSortByStartTime = null;
  }
}
