/*
 * Binds the five injected fields of WriteActivity to views found by id in source, and sets all
 * five back to null on reset.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.sina.weibo.sdk.api.share.ui.EditBlogView;

public class WriteActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.WriteActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is absent, and the quoted field name goes into that error.
   * castView then assigns the view with the field's declared type, for example EditBlogView for
   * mInputField.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext_write_inputfield, "field 'mInputField'");
    target.mInputField = finder.castView(view, R.id.edittext_write_inputfield, "field 'mInputField'");
    view = finder.findRequiredView(source, R.id.temp_view, "field 'mTempView'");
    target.mTempView = finder.castView(view, R.id.temp_view, "field 'mTempView'");
    view = finder.findRequiredView(source, R.id.rl_refer_people, "field 'mRlReferPeople'");
    target.mRlReferPeople = finder.castView(view, R.id.rl_refer_people, "field 'mRlReferPeople'");
    view = finder.findRequiredView(source, R.id.tv_refer_people_count, "field 'mTvReferPeopleCount'");
    target.mTvReferPeopleCount = finder.castView(view, R.id.tv_refer_people_count, "field 'mTvReferPeopleCount'");
    view = finder.findRequiredView(source, R.id.imagebtn_write_control_function_add_topic, "field 'mAddTopic'");
    target.mAddTopic = finder.castView(view, R.id.imagebtn_write_control_function_add_topic, "field 'mAddTopic'");
  }

  /**
   * Sets every bound field to null, including mInputField, which initView also assigns with
   * findViewById.
   */
  @Override public void reset(T target) {
    target.mInputField = null;
    target.mTempView = null;
    target.mRlReferPeople = null;
    target.mTvReferPeopleCount = null;
    target.mAddTopic = null;
  }
}
