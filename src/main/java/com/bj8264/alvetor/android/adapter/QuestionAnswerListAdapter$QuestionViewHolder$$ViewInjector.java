/*
 * Binds the nine view fields of a question-answer row holder to views found by resource id under a
 * source, and clears them again. ButterKnife.inject, called from the QuestionViewHolder
 * constructor, uses this injector: inject looks up each required view through the finder and casts
 * it to the field's type, and reset nulls the same fields so the holder stops referring to those
 * views.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CircleImageView;

public class QuestionAnswerListAdapter$QuestionViewHolder$$ViewInjector<T extends com.bj8264.alvetor.android.adapter.QuestionAnswerListAdapter.QuestionViewHolder>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		// Reused as a scratch variable for each of the nine lookups, since each view is needed
		// only until it is cast and stored.
		View view;
		// findRequiredView raises an error when the id is absent under source; the description
		// string names the field in that error, so a layout missing one of these ids fails at
		// inject time rather than on first use.
		view = (View) finder.findRequiredView(source, R.id.circleimageview_question_answer_unit_head, "field 'mCrIvHead'");
		// castView checks the found view against the field's type and reports a mismatch with the
		// same field description.
		target.mCrIvHead = (CircleImageView) finder.castView(view, R.id.circleimageview_question_answer_unit_head, "field 'mCrIvHead'");
		view = (View) finder.findRequiredView(source, R.id.textview_question_answer_unit_name, "field 'mTvName'");
		target.mTvName = (TextView) finder.castView(view, R.id.textview_question_answer_unit_name, "field 'mTvName'");
		view = (View) finder.findRequiredView(source, R.id.textview_question_answer_unit_time, "field 'mTvTime'");
		target.mTvTime = (TextView) finder.castView(view, R.id.textview_question_answer_unit_time, "field 'mTvTime'");
		view = (View) finder.findRequiredView(source, R.id.textview_question_answer_unit_content, "field 'mTvContent'");
		target.mTvContent = (TextView) finder.castView(view, R.id.textview_question_answer_unit_content, "field 'mTvContent'");
		view = (View) finder.findRequiredView(source, R.id.relativelayout_question_answer_unit_help_num, "field 'mRlHelp'");
		target.mRlHelp = (RelativeLayout) finder.castView(view, R.id.relativelayout_question_answer_unit_help_num, "field 'mRlHelp'");
		view = (View) finder.findRequiredView(source, R.id.imageview_question_answer_unit_help_num, "field 'mIvHelp'");
		target.mIvHelp = (ImageView) finder.castView(view, R.id.imageview_question_answer_unit_help_num, "field 'mIvHelp'");
		view = (View) finder.findRequiredView(source, R.id.textview_question_answer_unit_help_num, "field 'mTvHelpNum'");
		target.mTvHelpNum = (TextView) finder.castView(view, R.id.textview_question_answer_unit_help_num, "field 'mTvHelpNum'");
		view = (View) finder.findRequiredView(source, R.id.textview_question_answer_unit_reply_num, "field 'mTvReplyNum'");
		target.mTvReplyNum = (TextView) finder.castView(view, R.id.textview_question_answer_unit_reply_num, "field 'mTvReplyNum'");
		view = (View) finder.findRequiredView(source, R.id.imageview_question_answer_unit_more, "field 'mIvMore'");
		target.mIvMore = (ImageView) finder.castView(view, R.id.imageview_question_answer_unit_more, "field 'mIvMore'");
	}

	@Override
	public void reset(T target) {
		target.mCrIvHead = null;
		target.mTvName = null;
		target.mTvTime = null;
		target.mTvContent = null;
		target.mRlHelp = null;
		target.mIvHelp = null;
		target.mTvHelpNum = null;
		target.mTvReplyNum = null;
		target.mIvMore = null;
	}
}
