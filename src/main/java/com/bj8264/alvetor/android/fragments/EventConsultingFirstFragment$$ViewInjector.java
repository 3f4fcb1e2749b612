/*
 * Looks up the RecyclerView by its id in the given source, casts it and stores it in the
 * fragment's mRvGoodsSpecInfo field, so the fragment can use it after ButterKnife.inject. reset
 * clears that field again.
 */
package com.bj8264.alvetor.android.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class EventConsultingFirstFragment$$ViewInjector<T extends com.bj8264.alvetor.android.fragments.EventConsultingFirstFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent from
    // the source.
    view = finder.findRequiredView(source, R.id.recyclerview_event_consulting_first, "field 'mRvGoodsSpecInfo'");
    target.mRvGoodsSpecInfo = finder.castView(view, R.id.recyclerview_event_consulting_first, "field 'mRvGoodsSpecInfo'");
  }

  @Override
  public void reset(T target) {
    target.mRvGoodsSpecInfo = null;
  }
}
