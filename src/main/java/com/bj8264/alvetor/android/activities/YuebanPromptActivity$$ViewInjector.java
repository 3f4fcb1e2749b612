/*
 * Looks up the four prompt-screen views of YuebanPromptActivity by id in the given source and
 * stores them in the activity's package-private fields, failing if any is absent; reset clears
 * them again.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

/**
 * Binds the annotated views of YuebanPromptActivity by id; every one is required.
 */
public class YuebanPromptActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.YuebanPromptActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field takes two finder calls: findRequiredView fails when the id is not found in the
     * source, and castView converts the view to the field's type; the quoted field name is only
     * used in the error message.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.scrollview_yue_ban_prompt, "field 'mSvPrompt'");
        target.mSvPrompt = (ScrollView) finder.castView(view, R.id.scrollview_yue_ban_prompt, "field 'mSvPrompt'");
        view = (View) finder.findRequiredView(source, R.id.textview_yue_ban_prompt_tucao, "field 'mTvTucao'");
        target.mTvTucao = (TextView) finder.castView(view, R.id.textview_yue_ban_prompt_tucao, "field 'mTvTucao'");
        view = (View) finder.findRequiredView(source, R.id.linearlayout_yue_ban_prompt_first_enter_app, "field 'mLlFirstEnterApp'");
        target.mLlFirstEnterApp = (LinearLayout) finder.castView(view, R.id.linearlayout_yue_ban_prompt_first_enter_app, "field 'mLlFirstEnterApp'");
        view = (View) finder.findRequiredView(source, R.id.txtview_yue_ban_prompt_enter_app, "field 'mTvEnterApp'");
        target.mTvEnterApp = (TextView) finder.castView(view, R.id.txtview_yue_ban_prompt_enter_app, "field 'mTvEnterApp'");
    }

    /**
     * Nulls every field bound by inject so the activity stops referencing its views; the fields
     * must not be used again until inject runs.
     */
    @Override public void reset(T target) {
        target.mSvPrompt = null;
        target.mTvTucao = null;
        target.mLlFirstEnterApp = null;
        target.mTvEnterApp = null;
    }
}
