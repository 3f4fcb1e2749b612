/*
 * Binds RecommendFeedActivity's two EditText fields to their layout views by id, and sets both
 * back to null in reset.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class RecommendFeedActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.RecommendFeedActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is not found, quoting the field description;
    // castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.edittext_recommend_feed_reason, "field 'mEditTextRecommendReason'");
    target.mEditTextRecommendReason = finder.castView(view, R.id.edittext_recommend_feed_reason, "field 'mEditTextRecommendReason'");
    view = finder.findRequiredView(source, R.id.relative_recommedn_feed_rank, "field 'mEditTextRank'");
    target.mEditTextRank = finder.castView(view, R.id.relative_recommedn_feed_rank, "field 'mEditTextRank'");
  }

  @Override public void reset(T target) {
    target.mEditTextRecommendReason = null;
    target.mEditTextRank = null;
  }
}
