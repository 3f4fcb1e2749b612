/*
 * Binds the two views BlackListActivity needs: each id is looked up in the source, cast to the
 * field's type and stored on the target. findRequiredView fails with the quoted field description
 * if an id is absent. reset nulls both fields so the target stops holding the views.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class BlackListActivity$$ViewInjector<T extends BlackListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSrlBlackList'");
    target.mSrlBlackList = finder.castView(view, R.id.swiperefreshlayout, "field 'mSrlBlackList'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRvBlackList'");
    target.mRvBlackList = finder.castView(view, R.id.recyclerview, "field 'mRvBlackList'");
  }

  @Override public void reset(T target) {
    target.mSrlBlackList = null;
    target.mRvBlackList = null;
  }
}
