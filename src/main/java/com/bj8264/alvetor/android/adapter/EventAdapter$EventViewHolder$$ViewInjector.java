/*
 * Binds the four child views of an event list row into an EventAdapter.EventViewHolder's fields
 * when ButterKnife.inject runs in the holder's constructor, and clears them again on reset.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;

public class EventAdapter$EventViewHolder$$ViewInjector<T extends EventAdapter.EventViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by id as required, so a layout missing one of them fails here with the
   * field name in the message; the view is then cast to the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.networkimageview_item_event, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.networkimageview_item_event, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.textview_item_event_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.textview_item_event_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.textview_item_event_collect_place, "field 'mTvCollectPlace'");
    target.mTvCollectPlace = finder.castView(view, R.id.textview_item_event_collect_place, "field 'mTvCollectPlace'");
    view = finder.findRequiredView(source, R.id.textview_item_event_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.textview_item_event_price, "field 'mTvPrice'");
  }

  /**
   * Drops the row's view references; the holder is unusable afterward until it is injected again.
   */
  @Override public void reset(T target) {
    target.mImg = null;
    target.mTvTitle = null;
    target.mTvCollectPlace = null;
    target.mTvPrice = null;
  }
}
