/*
 * Binds five views of YueSecondStepFragment to its fields by resource id, and clears them again.
 * inject looks up each required view in the source and casts it to the field's widget type. The
 * quoted field name is passed to the finder for its error text. reset nulls the same five fields.
 */
package com.bj8264.alvetor.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class YueSecondStepFragment$$ViewInjector<T extends com.bj8264.alvetor.android.fragments.YueSecondStepFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here rather than leaving a
   * null field for the fragment to use later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edit_destination, "field 'mEditDestination'");
    target.mEditDestination = (EditText) finder.castView(view, R.id.edit_destination, "field 'mEditDestination'");
    view = (View) finder.findRequiredView(source, R.id.choose_date, "field 'mTextChooseDate'");
    target.mTextChooseDate = (TextView) finder.castView(view, R.id.choose_date, "field 'mTextChooseDate'");
    view = (View) finder.findRequiredView(source, R.id.edit_description, "field 'mEditDescription'");
    target.mEditDescription = (EditText) finder.castView(view, R.id.edit_description, "field 'mEditDescription'");
    view = (View) finder.findRequiredView(source, R.id.step_next, "field 'mBtnNextStep'");
    target.mBtnNextStep = (Button) finder.castView(view, R.id.step_next, "field 'mBtnNextStep'");
    view = (View) finder.findRequiredView(source, R.id.linearlayout_yueban_description, "field 'mLinearLayoutDescription'");
    target.mLinearLayoutDescription = (LinearLayout) finder.castView(view, R.id.linearlayout_yueban_description, "field 'mLinearLayoutDescription'");
  }

  /**
   * Nulls exactly the fields inject set, so after teardown the fragment keeps no reference to the
   * old view tree.
   */
  @Override public void reset(T target) {
    target.mEditDestination = null;
    target.mTextChooseDate = null;
    target.mEditDescription = null;
    target.mBtnNextStep = null;
    target.mLinearLayoutDescription = null;
  }
}
