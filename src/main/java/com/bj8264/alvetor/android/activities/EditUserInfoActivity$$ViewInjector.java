/*
 * Binds the nickname and self-introduction edit fields onto EditUserInfoActivity by id, throwing
 * through findRequiredView if either is missing from the layout. No click listeners are attached,
 * and reset clears both fields.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class EditUserInfoActivity$$ViewInjector<T extends EditUserInfoActivity>
        implements ButterKnife.Injector<T> {
@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext_username, "field 'mUserName'");
    target.mUserName = (EditText) finder.castView(view, R.id.edittext_username, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.edittext_selfintro, "field 'mSelfIntro'");
    target.mSelfIntro = (EditText) finder.castView(view, R.id.edittext_selfintro, "field 'mSelfIntro'");
  }

  @Override public void reset(T target) {
    target.mUserName = null;
    target.mSelfIntro = null;
  }
}
