package com.bj8264.alvetor.android.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class YuebanPromptActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.YuebanPromptActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so each bound view must exist in
    // activity_yue_ban_prompt.
    view = finder.findRequiredView(source, R.id.scrollview_yue_ban_prompt, "field 'mSvPrompt'");
    target.mSvPrompt = finder.castView(view, R.id.scrollview_yue_ban_prompt, "field 'mSvPrompt'");
    view = finder.findRequiredView(source, R.id.textview_yue_ban_prompt_tucao, "field 'mTvTucao'");
    target.mTvTucao = finder.castView(view, R.id.textview_yue_ban_prompt_tucao, "field 'mTvTucao'");
    view = finder.findRequiredView(source, R.id.linearlayout_yue_ban_prompt_first_enter_app, "field 'mLlFirstEnterApp'");
    target.mLlFirstEnterApp = finder.castView(view, R.id.linearlayout_yue_ban_prompt_first_enter_app, "field 'mLlFirstEnterApp'");
    view = finder.findRequiredView(source, R.id.txtview_yue_ban_prompt_enter_app, "field 'mTvEnterApp'");
    target.mTvEnterApp = finder.castView(view, R.id.txtview_yue_ban_prompt_enter_app, "field 'mTvEnterApp'");
  }

  /**
   * Drops all four view references; the fields are null until inject runs again.
   */
  @Override public void reset(T target) {
    target.mSvPrompt = null;
    target.mTvTucao = null;
    target.mLlFirstEnterApp = null;
    target.mTvEnterApp = null;
  }
}
