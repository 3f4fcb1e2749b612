/*
 * Binds and unbinds the one injected view of FeedNormalItem. inject looks up the required divider
 * TextView in source through the Finder and casts it into the target's field, and reset sets that
 * field back to null.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class FeedNormalItem$$ViewInjector<T extends FeedNormalItem> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.textview_feed_normal_unit_my_head_divider, "field 'mTvMyHeadDivider'");
    target.mTvMyHeadDivider = (TextView) finder.castView(view, R.id.textview_feed_normal_unit_my_head_divider, "field 'mTvMyHeadDivider'");
  }

  @Override public void reset(T target) {
    target.mTvMyHeadDivider = null;
  }
}
