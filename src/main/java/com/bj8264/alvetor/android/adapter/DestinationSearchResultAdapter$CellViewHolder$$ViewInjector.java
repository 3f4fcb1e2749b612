/*
 * Binds the three row views of a destination search cell onto its holder and clears them again.
 * inject finds each id in the source through the Finder, casts the view to the field's type and
 * stores it. A missing id fails in findRequiredView, with the quoted field name in the message.
 * reset sets the same three fields back to null.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class DestinationSearchResultAdapter$CellViewHolder$$ViewInjector<T extends DestinationSearchResultAdapter.CellViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_group_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_group_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_destination_name, "field 'mTvDestinationName'");
    target.mTvDestinationName = finder.castView(view, R.id.tv_destination_name, "field 'mTvDestinationName'");
    view = (View) finder.findRequiredView(source, R.id.iv_destination_delete, "field 'mIVDestinationDelete'");
    target.mIVDestinationDelete = finder.castView(view, R.id.iv_destination_delete, "field 'mIVDestinationDelete'");
  }

  @Override public void reset(T target) {
    target.mTvTitle = null;
    target.mTvDestinationName = null;
    target.mIVDestinationDelete = null;
  }
}
