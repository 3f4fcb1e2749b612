/*
 * Binds the twelve view fields of FeedQuestionItem to views found by resource id in a given
 * source, and clears them again. inject walks the ids one by one: it looks each view up through
 * the finder and then casts it to the field's declared type. reset sets the same twelve fields
 * back to null. Each quoted field description goes to the finder along with the id, so a lookup or
 * cast failure can name the field that caused it.
 */
package com.bj8264.alvetor.android.adapter.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CircleImageView;

/**
 * Injector for FeedQuestionItem or any subclass of it. It writes straight into the item's
 * package-visible fields, which is why it lives in the same package.
 */
public class FeedQuestionItem$$ViewInjector<T extends com.bj8264.alvetor.android.adapter.item.FeedQuestionItem> implements ButterKnife.Injector<T> {
  /**
   * Each required lookup fails at once if source has no view with that id, so every id used here
   * must exist in the inflated layout. The order of the steps does not matter, because each field
   * is set on its own.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds only the current lookup result. It is reused for every field and is only meaningful
    // between a findRequiredView call and the castView that follows it.
    View view;
    // The header container is bound first; later, FeedQuestionItem.initListener attaches a click
    // listener to it.
    view = finder.findRequiredView(source, R.id.relativelayout_feed_question_unit_header, "field 'mRlHeader'");
    target.mRlHeader = (RelativeLayout) finder.castView(view, R.id.relativelayout_feed_question_unit_header, "field 'mRlHeader'");
    view = finder.findRequiredView(source, R.id.textview_feed_question_unit_header, "field 'mTvHeader'");
    target.mTvHeader = (TextView) finder.castView(view, R.id.textview_feed_question_unit_header, "field 'mTvHeader'");
    view = finder.findRequiredView(source, R.id.textview_feed_question_unit_header_praised_num, "field 'mTvPraisedNum'");
    target.mTvPraisedNum = (TextView) finder.castView(view, R.id.textview_feed_question_unit_header_praised_num, "field 'mTvPraisedNum'");
    view = finder.findRequiredView(source, R.id.textview_feed_question_unit_divider, "field 'mTvDivider'");
    target.mTvDivider = (TextView) finder.castView(view, R.id.textview_feed_question_unit_divider, "field 'mTvDivider'");
    view = finder.findRequiredView(source, R.id.linearlayout_feed_question_unit_container, "field 'mLlContainer'");
    target.mLlContainer = (LinearLayout) finder.castView(view, R.id.linearlayout_feed_question_unit_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.textview_feed_question_unit_question_title, "field 'mTvQuestionTitle'");
    target.mTvQuestionTitle = (TextView) finder.castView(view, R.id.textview_feed_question_unit_question_title, "field 'mTvQuestionTitle'");
    view = finder.findRequiredView(source, R.id.textview_feed_question_unit_i_answer, "field 'mTvIAnswer'");
    target.mTvIAnswer = (TextView) finder.castView(view, R.id.textview_feed_question_unit_i_answer, "field 'mTvIAnswer'");
    view = finder.findRequiredView(source, R.id.relativelayout_feed_question_unit_first_answer_container, "field 'mRlFirstAnswerContainer'");
    target.mRlFirstAnswerContainer = (RelativeLayout) finder.castView(view, R.id.relativelayout_feed_question_unit_first_answer_container, "field 'mRlFirstAnswerContainer'");
    view = finder.findRequiredView(source, R.id.textview_feed_question_unit_first_answer_content, "field 'mTvFirstAnswerContent'");
    target.mTvFirstAnswerContent = (TextView) finder.castView(view, R.id.textview_feed_question_unit_first_answer_content, "field 'mTvFirstAnswerContent'");
    view = finder.findRequiredView(source, R.id.circleimageview_feed_question_unit_head, "field 'mIvHead'");
    target.mIvHead = (CircleImageView) finder.castView(view, R.id.circleimageview_feed_question_unit_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.textview_feed_question_unit_num_or_empty_text, "field 'mTvNumOrEmptyText'");
    target.mTvNumOrEmptyText = (TextView) finder.castView(view, R.id.textview_feed_question_unit_num_or_empty_text, "field 'mTvNumOrEmptyText'");
    view = finder.findRequiredView(source, R.id.textview_feed_question_unit_bottom_divider, "field 'mTvBottomDivider'");
    target.mTvBottomDivider = (TextView) finder.castView(view, R.id.textview_feed_question_unit_bottom_divider, "field 'mTvBottomDivider'");
  }

  /**
   * Drops every reference that inject stored, so the item no longer holds the inflated views.
   * After this, any method that touches these fields would hit null until inject runs again.
   */
  @Override public void reset(T target) {
    target.mRlHeader = null;
    target.mTvHeader = null;
    target.mTvPraisedNum = null;
    target.mTvDivider = null;
    target.mLlContainer = null;
    target.mTvQuestionTitle = null;
    target.mTvIAnswer = null;
    target.mRlFirstAnswerContainer = null;
    target.mTvFirstAnswerContent = null;
    target.mIvHead = null;
    target.mTvNumOrEmptyText = null;
    target.mTvBottomDivider = null;
  }
}
