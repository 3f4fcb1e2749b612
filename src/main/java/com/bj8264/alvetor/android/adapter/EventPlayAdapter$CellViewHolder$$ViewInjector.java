/*
 * Binds the three views of an EventPlayAdapter row to the CellViewHolder fields by resource id,
 * and clears them again; ButterKnife.inject in the holder's constructor runs inject before any
 * data is bound.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class EventPlayAdapter$CellViewHolder$$ViewInjector<T extends EventPlayAdapter.CellViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the row layout, and the quoted field name
    // appears in that error; castView then checks the view's type.
    view = (View) finder.findRequiredView(source, R.id.linearlayout_item, "field 'mLlItem'");
    target.mLlItem = (LinearLayout) finder.castView(view, R.id.linearlayout_item, "field 'mLlItem'");
    view = (View) finder.findRequiredView(source, R.id.imageview_select, "field 'mIvSelect'");
    target.mIvSelect = (ImageView) finder.castView(view, R.id.imageview_select, "field 'mIvSelect'");
    view = (View) finder.findRequiredView(source, R.id.textview_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.textview_title, "field 'mTvTitle'");
  }

  /**
   * Nulls each field so the holder stops referencing the row's views.
   */
  @Override public void reset(T target) {
    target.mLlItem = null;
    target.mIvSelect = null;
    target.mTvTitle = null;
  }
}
