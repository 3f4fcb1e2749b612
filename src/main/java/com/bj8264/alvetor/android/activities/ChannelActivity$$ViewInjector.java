/*
 * Binds three views of a ChannelActivity to its fields and clears them again. inject finds each
 * view by resource id in the given source and casts it to the field's type. reset nulls the same
 * fields so the views can be released.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class ChannelActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.ChannelActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field and is used in the error if the view is
    // missing or the cast fails.
    view = finder.findRequiredView(source, R.id.scrollview_channel, "field 'mSvChannel'");
    target.mSvChannel = finder.castView(view, R.id.scrollview_channel, "field 'mSvChannel'");
    view = finder.findRequiredView(source, R.id.imageview_channel_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.imageview_channel_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.textview_activity_channel_edit, "field 'mTvEdit'");
    target.mTvEdit = finder.castView(view, R.id.textview_activity_channel_edit, "field 'mTvEdit'");
  }

  @Override public void reset(T target) {
    target.mSvChannel = null;
    target.mIvBack = null;
    target.mTvEdit = null;
  }
}
