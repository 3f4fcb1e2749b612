/*
 * Binds the root layout and content text of an EventSpecInfoAdapter row to the holder fields by
 * id, and nulls them on reset; if either id is missing from the layout, findRequiredView fails and
 * names the field.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class EventSpecInfoAdapter$EventSearchRecordViewHolder$$ViewInjector<T extends EventSpecInfoAdapter.EventSearchRecordViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.linearlayout_item_event_spec_info_root, "field 'mLlRoot'");
    target.mLlRoot = (LinearLayout) finder.castView(view, R.id.linearlayout_item_event_spec_info_root, "field 'mLlRoot'");
    view = (View) finder.findRequiredView(source, R.id.textview_item_event_spec_info_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.textview_item_event_spec_info_content, "field 'mTvContent'");
  }

  @Override public void reset(T target) {
    target.mLlRoot = null;
    target.mTvContent = null;
  }
}
