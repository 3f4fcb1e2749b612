/*
 * Binds the view with id pull_to_refresh_listview into NotifyReplyActivity's pListview field,
 * failing with a message that names the field if the view is absent or of the wrong type. reset
 * sets the field back to null.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NotifyReplyActivity$$ViewInjector<T extends NotifyReplyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_listview, "field 'pListview'");
    target.pListview = finder.castView(view, R.id.pull_to_refresh_listview, "field 'pListview'");
  }

  @Override public void reset(T target) {
    target.pListview = null;
  }
}
