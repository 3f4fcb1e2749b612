/*
 * Binds EventAdHeader's five views by id from the source, requiring every one, and reset nulls
 * them.
 */
package com.bj8264.alvetor.android.activities.header;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class EventAdHeader$$ViewInjector<T extends com.bj8264.alvetor.android.activities.header.EventAdHeader> implements ButterKnife.Injector<T> {
  /**
   * No explicit casts are written: castView's return type is inferred from each field's declared
   * type, and the view must be of that type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearlayout_header_event_ad_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.linearlayout_header_event_ad_root, "field 'mLlRoot'");
    view = finder.findRequiredView(source, R.id.relativelayout_header_event_ad_more, "field 'mRlMore'");
    target.mRlMore = finder.castView(view, R.id.relativelayout_header_event_ad_more, "field 'mRlMore'");
    view = finder.findRequiredView(source, R.id.textview_header_event_ad_divider, "field 'mTvDivider'");
    target.mTvDivider = finder.castView(view, R.id.textview_header_event_ad_divider, "field 'mTvDivider'");
    view = finder.findRequiredView(source, R.id.textview_header_event_ad_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.textview_header_event_ad_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.textview_header_event_ad_look_count, "field 'mTvInterestCount'");
    target.mTvInterestCount = finder.castView(view, R.id.textview_header_event_ad_look_count, "field 'mTvInterestCount'");
  }

  /**
   * Clears all five fields injected above.
   */
  @Override public void reset(T target) {
    target.mLlRoot = null;
    target.mRlMore = null;
    target.mTvDivider = null;
    target.mTvTitle = null;
    target.mTvInterestCount = null;
  }
}
