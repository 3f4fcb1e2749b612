/*
 * Binds the views of CreateTopicActivity's layout to its annotated fields and later releases them.
 * inject looks up each view id in source through the Butter Knife finder, casts it to the field's
 * type and stores it on the target, while reset clears the same seven fields.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CustomEditText;

public class CreateTopicActivity$$ViewInjector<T extends CreateTopicActivity> implements ButterKnife.Injector<T> {
  /**
   * In each pair of calls, the quoted field description is used only in the error raised when the
   * id is missing from source or the view has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customedittext_search, "field 'mSearchText'");
    target.mSearchText = (CustomEditText) finder.castView(view, R.id.customedittext_search, "field 'mSearchText'");
    view = finder.findRequiredView(source, R.id.progressbar_search, "field 'mPbSearch'");
    target.mPbSearch = (ProgressBar) finder.castView(view, R.id.progressbar_search, "field 'mPbSearch'");
    view = finder.findRequiredView(source, R.id.textview_search_cancel, "field 'mSearchCancel'");
    target.mSearchCancel = (TextView) finder.castView(view, R.id.textview_search_cancel, "field 'mSearchCancel'");
    view = finder.findRequiredView(source, R.id.rv_top_topic_list, "field 'mRvTopTopic'");
    target.mRvTopTopic = (RecyclerView) finder.castView(view, R.id.rv_top_topic_list, "field 'mRvTopTopic'");
    view = finder.findRequiredView(source, R.id.tv_new_topic_title, "field 'mNewTopicTitle'");
    target.mNewTopicTitle = (TextView) finder.castView(view, R.id.tv_new_topic_title, "field 'mNewTopicTitle'");
    view = finder.findRequiredView(source, R.id.rl_create_topic, "field 'mRlCreateTopic'");
    target.mRlCreateTopic = (RelativeLayout) finder.castView(view, R.id.rl_create_topic, "field 'mRlCreateTopic'");
    view = finder.findRequiredView(source, R.id.text_my_topic, "field 'mTopic'");
    target.mTopic = (TextView) finder.castView(view, R.id.text_my_topic, "field 'mTopic'");
  }

  /**
   * Nulling the fields drops the activity's references to the injected views.
   */
  @Override public void reset(T target) {
    target.mSearchText = null;
    target.mPbSearch = null;
    target.mSearchCancel = null;
    target.mRvTopTopic = null;
    target.mNewTopicTitle = null;
    target.mRlCreateTopic = null;
    target.mTopic = null;
  }
}
