/*
 * Binds the five views of a label row to the fields of a TopLabelAdapter.CellViewHolder, and
 * clears them again. inject finds each view by id under the source view, casts it to the field's
 * type and assigns it. reset sets the same five fields back to null. The CellViewHolder
 * constructor reaches inject through ButterKnife.inject(this, view).
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class TopLabelAdapter$CellViewHolder$$ViewInjector<T extends com.bj8264.alvetor.android.adapter.TopLabelAdapter.CellViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from the row layout, and the quoted field name in
   * each call labels that failure.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_label_item_title, "field 'mTopLabelTitle'");
    target.mTopLabelTitle = finder.castView(view, R.id.tv_top_label_item_title, "field 'mTopLabelTitle'");
    view = finder.findRequiredView(source, R.id.iv_top_label_item_status, "field 'mTopLabelStatus'");
    target.mTopLabelStatus = finder.castView(view, R.id.iv_top_label_item_status, "field 'mTopLabelStatus'");
    view = finder.findRequiredView(source, R.id.tv_top_label_item_count, "field 'mTopLabelCount'");
    target.mTopLabelCount = finder.castView(view, R.id.tv_top_label_item_count, "field 'mTopLabelCount'");
    view = finder.findRequiredView(source, R.id.rl_create_new_label, "field 'mRlCreateNewLabel'");
    target.mRlCreateNewLabel = finder.castView(view, R.id.rl_create_new_label, "field 'mRlCreateNewLabel'");
    view = finder.findRequiredView(source, R.id.tv_new_label_title, "field 'mTvNewLableName'");
    target.mTvNewLableName = finder.castView(view, R.id.tv_new_label_title, "field 'mTvNewLableName'");
  }

  /**
   * Clears every field that inject assigned, so the holder stops referring to the row's views.
   */
  @Override public void reset(T target) {
    target.mTopLabelTitle = null;
    target.mTopLabelStatus = null;
    target.mTopLabelCount = null;
    target.mRlCreateNewLabel = null;
    target.mTvNewLableName = null;
  }
}
