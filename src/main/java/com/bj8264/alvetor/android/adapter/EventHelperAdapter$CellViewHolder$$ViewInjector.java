/*
 * Binds the seven views of an event helper row onto EventHelperAdapter.CellViewHolder and releases
 * them. inject resolves each id from the source through the Finder and casts the view to the
 * declared field type. A view of another class at an id fails at that cast, and a missing id fails
 * in findRequiredView with the quoted field name in the message. item_event_message fills the
 * field info and item_event_layout fills eventMore. reset nulls all seven fields.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CircleImageView;

public class EventHelperAdapter$CellViewHolder$$ViewInjector<T extends EventHelperAdapter.CellViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_event_container, "field 'container'");
    target.container = finder.castView(view, R.id.item_event_container, "field 'container'");
    view = (View) finder.findRequiredView(source, R.id.item_event_name, "field 'name'");
    target.name = finder.castView(view, R.id.item_event_name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.item_event_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.item_event_avatar, "field 'avatar'");
    view = (View) finder.findRequiredView(source, R.id.item_event_state, "field 'state'");
    target.state = finder.castView(view, R.id.item_event_state, "field 'state'");
    view = (View) finder.findRequiredView(source, R.id.item_event_message, "field 'info'");
    target.info = finder.castView(view, R.id.item_event_message, "field 'info'");
    view = (View) finder.findRequiredView(source, R.id.item_event_layout, "field 'eventMore'");
    target.eventMore = finder.castView(view, R.id.item_event_layout, "field 'eventMore'");
    view = (View) finder.findRequiredView(source, R.id.item_event_reason, "field 'reason'");
    target.reason = finder.castView(view, R.id.item_event_reason, "field 'reason'");
  }

  @Override public void reset(T target) {
    target.container = null;
    target.name = null;
    target.avatar = null;
    target.state = null;
    target.info = null;
    target.eventMore = null;
    target.reason = null;
  }
}
