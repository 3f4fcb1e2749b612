/*
 * Binds the four views of the question-writing screen onto the fields of a WriteQuestionActivity
 * and clears them again. inject looks each view up by its resource id in the given source, casts
 * it to the field's widget type and assigns it; reset sets the same four fields back to null so
 * the activity stops holding the views.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class WriteQuestionActivity$$ViewInjector<T extends WriteQuestionActivity> extends Object implements ButterKnife.Injector<T> {
    /**
     * Each lookup goes through findRequiredView. A layout lacking one of these ids therefore fails
     * here, with the quoted field name in the error, instead of leaving a null field behind.
     * castView checks the widget type in the same way.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.edittext_write_question_title, "field 'mEtTitle'");
        target.mEtTitle = (EditText) finder.castView(view, R.id.edittext_write_question_title, "field 'mEtTitle'");
        view = (View) finder.findRequiredView(source, R.id.edittext_write_question_content, "field 'mEtContent'");
        target.mEtContent = (EditText) finder.castView(view, R.id.edittext_write_question_content, "field 'mEtContent'");
        view = (View) finder.findRequiredView(source, R.id.framelayout_write_question_draft, "field 'mFlQuestionFraft'");
        target.mFlQuestionFraft = (FrameLayout) finder.castView(view, R.id.framelayout_write_question_draft, "field 'mFlQuestionFraft'");
        view = (View) finder.findRequiredView(source, R.id.textview_write_question_draft_bubble, "field 'mTvQuestionDraftBubble'");
        target.mTvQuestionDraftBubble = (TextView) finder.castView(view, R.id.textview_write_question_draft_bubble, "field 'mTvQuestionDraftBubble'");
    }

    @Override public void reset(T target) {
        target.mEtTitle = null;
        target.mEtContent = null;
        target.mFlQuestionFraft = null;
        target.mTvQuestionDraftBubble = null;
    }
}
