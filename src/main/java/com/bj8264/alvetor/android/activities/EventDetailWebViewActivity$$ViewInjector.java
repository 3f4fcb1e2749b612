/*
 * Binds the activity's web view and consulting text view: inject finds each required view by its
 * id in the given source and casts it into the matching package-visible field of the target. reset
 * sets both fields back to null.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class EventDetailWebViewActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.EventDetailWebViewActivity>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView_activity_event_detail, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView_activity_event_detail, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.textview_activity_event_detail_now_consulting, "field 'mTvNowCOnsulting'");
    target.mTvNowCOnsulting = finder.castView(view, R.id.textview_activity_event_detail_now_consulting, "field 'mTvNowCOnsulting'");
  }

  /**
   * Drops both view references so the target no longer holds the views after unbinding.
   */
  @Override public void reset(T target) {
    target.mWebView = null;
    target.mTvNowCOnsulting = null;
  }
}
