/*
 * Binds the seven view fields of a QuestionViewHolder to views found by id in a source object, and
 * clears them again. inject runs findRequiredView and then castView for each id in turn, giving
 * the quoted field name as the description for error messages. reset nulls the same seven fields.
 * Field types come from the holder's declarations, so the avatar field takes a CircleImageView and
 * the containers their layout types.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CircleImageView;

public class QuestionAdapter$QuestionViewHolder$$ViewInjector<T extends QuestionAdapter.QuestionViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id must be present under source; findRequiredView throws on a missing one, and castView
   * fails if the found view does not match the field's type, so the question row layout must
   * provide all seven ids with matching view classes.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearlayout_question_unit_root, "field 'mLlUnitRoot'");
    target.mLlUnitRoot = finder.castView(view, R.id.linearlayout_question_unit_root, "field 'mLlUnitRoot'");
    view = finder.findRequiredView(source, R.id.textview_feed_question_unit_question_title, "field 'mTvQuestionTitle'");
    target.mTvQuestionTitle = finder.castView(view, R.id.textview_feed_question_unit_question_title, "field 'mTvQuestionTitle'");
    view = finder.findRequiredView(source, R.id.textview_feed_question_unit_i_answer, "field 'mTvIAnswer'");
    target.mTvIAnswer = finder.castView(view, R.id.textview_feed_question_unit_i_answer, "field 'mTvIAnswer'");
    view = finder.findRequiredView(source, R.id.relativelayout_feed_question_unit_first_answer_container, "field 'mRlFirstAnswerContainer'");
    target.mRlFirstAnswerContainer = finder.castView(view, R.id.relativelayout_feed_question_unit_first_answer_container, "field 'mRlFirstAnswerContainer'");
    view = finder.findRequiredView(source, R.id.textview_feed_question_unit_first_answer_content, "field 'mTvFirstAnswerContent'");
    target.mTvFirstAnswerContent = finder.castView(view, R.id.textview_feed_question_unit_first_answer_content, "field 'mTvFirstAnswerContent'");
    view = finder.findRequiredView(source, R.id.circleimageview_feed_question_unit_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.circleimageview_feed_question_unit_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.textview_feed_question_unit_num_or_empty_text, "field 'mTvNumOrEmptyText'");
    target.mTvNumOrEmptyText = finder.castView(view, R.id.textview_feed_question_unit_num_or_empty_text, "field 'mTvNumOrEmptyText'");
  }

  /**
   * Clears every field that inject set, so the holder keeps no reference to the previous row's
   * views.
   */
  @Override public void reset(T target) {
    target.mLlUnitRoot = null;
    target.mTvQuestionTitle = null;
    target.mTvIAnswer = null;
    target.mRlFirstAnswerContainer = null;
    target.mTvFirstAnswerContent = null;
    target.mIvHead = null;
    target.mTvNumOrEmptyText = null;
  }
}
