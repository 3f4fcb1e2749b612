/*
 * Binds the seven view fields of a PraisedRollViewHolder to views found by id in a source object,
 * and clears them again. inject looks up each id with findRequiredView and casts the result to the
 * field's declared type with castView. It passes the quoted field name as the description used in
 * error messages. reset sets the same seven fields to null.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CircleImageView;

public class PraisedRollAdapter$PraisedRollViewHolder$$ViewInjector<T extends PraisedRollAdapter.PraisedRollViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every id here must exist under source: findRequiredView throws when a view is missing, so a
   * row layout lacking any of these ids fails here, at injection, rather than on first use.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_ranking, "field 'mIvRanking'");
    target.mIvRanking = finder.castView(view, R.id.imageview_ranking, "field 'mIvRanking'");
    view = finder.findRequiredView(source, R.id.textview_ranking, "field 'mTvRanking'");
    target.mTvRanking = finder.castView(view, R.id.textview_ranking, "field 'mTvRanking'");
    view = finder.findRequiredView(source, R.id.circleimageview_head, "field 'mCivHead'");
    target.mCivHead = finder.castView(view, R.id.circleimageview_head, "field 'mCivHead'");
    view = finder.findRequiredView(source, R.id.textview_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.textview_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.linearlayout_praised_container, "field 'mLlPraisedContainer'");
    target.mLlPraisedContainer = finder.castView(view, R.id.linearlayout_praised_container, "field 'mLlPraisedContainer'");
    view = finder.findRequiredView(source, R.id.imageview_praised, "field 'mIvPraised'");
    target.mIvPraised = finder.castView(view, R.id.imageview_praised, "field 'mIvPraised'");
    view = finder.findRequiredView(source, R.id.textview_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.textview_count, "field 'mTvCount'");
  }

  /**
   * Drops all seven references so the holder stops pointing at the views it was injected with.
   */
  @Override public void reset(T target) {
    target.mIvRanking = null;
    target.mTvRanking = null;
    target.mCivHead = null;
    target.mTvName = null;
    target.mLlPraisedContainer = null;
    target.mIvPraised = null;
    target.mTvCount = null;
  }
}
