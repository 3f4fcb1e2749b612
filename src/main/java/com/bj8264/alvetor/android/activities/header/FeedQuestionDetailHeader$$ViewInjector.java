/*
 * Binds the views of the question-detail header layout to the fields of a
 * FeedQuestionDetailHeader, and clears them again. inject walks eighteen ids in turn. For each one
 * it finds the view in source, casts it to the field's type and assigns it. reset nulls the same
 * eighteen fields. inject has to run after the layout is inflated into source, because every
 * lookup is required and one missing id stops the whole binding with an error.
 */
package com.bj8264.alvetor.android.activities.header;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

/**
 * The type bound lets one binder serve FeedQuestionDetailHeader and any subclass of it. It writes
 * the target's fields directly, so those fields must stay visible to this package.
 */
public class FeedQuestionDetailHeader$$ViewInjector<T extends FeedQuestionDetailHeader> implements ButterKnife.Injector<T> {
  /**
   * Each pair of steps first looks up a view by id with findRequiredView, which throws instead of
   * returning null when the id is absent. castView then converts the view to the field's declared
   * type. The quoted field name is only used in the error message when either step fails. The
   * single local view is reused for every lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview_question_detail_header_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.textview_question_detail_header_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.textview_question_detail_header_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.textview_question_detail_header_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.imageview_down_arrow, "field 'mIvDownArrow'");
    target.mIvDownArrow = finder.castView(view, R.id.imageview_down_arrow, "field 'mIvDownArrow'");
    view = finder.findRequiredView(source, R.id.linearlayout_question_detail_header_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.linearlayout_question_detail_header_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.relatvielayout_personal_info_container, "field 'mRlPersonalInfoContainer'");
    target.mRlPersonalInfoContainer = finder.castView(view, R.id.relatvielayout_personal_info_container, "field 'mRlPersonalInfoContainer'");
    view = finder.findRequiredView(source, R.id.roundrect_imageview_question_detail_header_head, "field 'mRrIvHead'");
    target.mRrIvHead = finder.castView(view, R.id.roundrect_imageview_question_detail_header_head, "field 'mRrIvHead'");
    view = finder.findRequiredView(source, R.id.textviewview_question_detail_header_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.textviewview_question_detail_header_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.textviewview_question_detail_header_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.textviewview_question_detail_header_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.textview_question_detail_header_answer_num, "field 'mTvAnswerNum'");
    target.mTvAnswerNum = finder.castView(view, R.id.textview_question_detail_header_answer_num, "field 'mTvAnswerNum'");
    view = finder.findRequiredView(source, R.id.imageview_up_arrow, "field 'mIvUpArrow'");
    target.mIvUpArrow = finder.castView(view, R.id.imageview_up_arrow, "field 'mIvUpArrow'");
    view = finder.findRequiredView(source, R.id.relativelayout_question_detail_header_attention, "field 'mRlAttention'");
    target.mRlAttention = finder.castView(view, R.id.relativelayout_question_detail_header_attention, "field 'mRlAttention'");
    view = finder.findRequiredView(source, R.id.imageview_question_detail_header_attention, "field 'mIvAttention'");
    target.mIvAttention = finder.castView(view, R.id.imageview_question_detail_header_attention, "field 'mIvAttention'");
    view = finder.findRequiredView(source, R.id.textview_question_detail_header_attention, "field 'mTvAttention'");
    target.mTvAttention = finder.castView(view, R.id.textview_question_detail_header_attention, "field 'mTvAttention'");
    view = finder.findRequiredView(source, R.id.relativelayout_question_detail_header_i_answer, "field 'mRlIAnswer'");
    target.mRlIAnswer = finder.castView(view, R.id.relativelayout_question_detail_header_i_answer, "field 'mRlIAnswer'");
    // The last four lookups bind the empty-state block. The image id and the two text ids are the
    // same ids the question-list header binds, so both layouts must carry views with those ids.
    view = finder.findRequiredView(source, R.id.linearlayout_question_detail_empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.linearlayout_question_detail_empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.imageview_empty_view, "field 'mIvEmptyView'");
    target.mIvEmptyView = finder.castView(view, R.id.imageview_empty_view, "field 'mIvEmptyView'");
    view = finder.findRequiredView(source, R.id.textview_empty_view_title, "field 'mTvEmptyViewTitle'");
    target.mTvEmptyViewTitle = finder.castView(view, R.id.textview_empty_view_title, "field 'mTvEmptyViewTitle'");
    view = finder.findRequiredView(source, R.id.textview_empty_view_refresh, "field 'mTvEmptyViewRefresh'");
    target.mTvEmptyViewRefresh = finder.castView(view, R.id.textview_empty_view_refresh, "field 'mTvEmptyViewRefresh'");
  }

  /**
   * reset drops every reference that inject set, so the target no longer holds its views. Any use
   * of these fields after reset and before another inject would hit a null.
   */
  @Override public void reset(T target) {
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIvDownArrow = null;
    target.mLlBottom = null;
    target.mRlPersonalInfoContainer = null;
    target.mRrIvHead = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvAnswerNum = null;
    target.mIvUpArrow = null;
    target.mRlAttention = null;
    target.mIvAttention = null;
    target.mTvAttention = null;
    target.mRlIAnswer = null;
    target.mEmptyView = null;
    target.mIvEmptyView = null;
    target.mTvEmptyViewTitle = null;
    target.mTvEmptyViewRefresh = null;
  }
}
