/*
 * Binds HotTopicAdapter.CellViewHolder.mHotTopic to the view with id text_hot_topic when
 * ButterKnife.inject runs, and clears it again on reset. The view is required, so a layout without
 * that id fails at inject time with the field named in the message.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class HotTopicAdapter$CellViewHolder$$ViewInjector<T extends HotTopicAdapter.CellViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_hot_topic, "field 'mHotTopic'");
    target.mHotTopic = finder.castView(view, R.id.text_hot_topic, "field 'mHotTopic'");
  }

  @Override public void reset(T target) {
    target.mHotTopic = null;
  }
}
