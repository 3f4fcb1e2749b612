/*
 * Binds the three view fields of DiscoverTopicAdapter.DiscoverTopicViewHolder to views in a topic
 * row by id, and clears them. inject finds each id with findRequiredView and converts it with
 * castView to the field type, passing an explicit CircleAvatarView type argument for the avatar. A
 * missing id or wrong type raises an error naming the field. reset nulls all three fields.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CircleAvatarView;

public class DiscoverTopicAdapter$DiscoverTopicViewHolder$$ViewInjector<T extends DiscoverTopicAdapter.DiscoverTopicViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview_topic_name, "field 'mTvTopicName'");
    target.mTvTopicName = finder.castView(view, R.id.textview_topic_name, "field 'mTvTopicName'");
    view = finder.findRequiredView(source, R.id.textview_topic_relatvie_size, "field 'mTvTopicRelatvieSize'");
    target.mTvTopicRelatvieSize = finder.castView(view, R.id.textview_topic_relatvie_size, "field 'mTvTopicRelatvieSize'");
    view = finder.findRequiredView(source, R.id.circleimageview_topic, "field 'mCimgTopic'");
    target.mCimgTopic = finder.<CircleAvatarView>castView(view, R.id.circleimageview_topic, "field 'mCimgTopic'");
  }

  @Override public void reset(T target) {
    target.mTvTopicName = null;
    target.mTvTopicRelatvieSize = null;
    target.mCimgTopic = null;
  }
}
