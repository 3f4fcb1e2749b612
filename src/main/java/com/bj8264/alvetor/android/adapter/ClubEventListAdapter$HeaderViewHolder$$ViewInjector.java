/*
 * Binds the single club-name text field of ClubEventListAdapter.HeaderViewHolder from the header
 * layout by id, failing with the field name if the view is missing or of the wrong type, and nulls
 * it on reset.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class ClubEventListAdapter$HeaderViewHolder$$ViewInjector<T extends ClubEventListAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview_club_name, "field 'mTvClubName'");
    target.mTvClubName = finder.castView(view, R.id.textview_club_name, "field 'mTvClubName'");
  }

  @Override public void reset(T target) {
    target.mTvClubName = null;
  }
}
