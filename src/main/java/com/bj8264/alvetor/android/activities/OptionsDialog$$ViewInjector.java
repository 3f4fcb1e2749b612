/*
 * Binds the three option text views, ids dialog_option_1 to dialog_option_3, into OptionsDialog's
 * fields in order. It fails with a message naming the field if any view is absent or of the wrong
 * type. reset sets all three back to null.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class OptionsDialog$$ViewInjector<T extends OptionsDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_option_1, "field 'mTextViewOption1'");
    target.mTextViewOption1 = finder.castView(view, R.id.dialog_option_1, "field 'mTextViewOption1'");
    view = finder.findRequiredView(source, R.id.dialog_option_2, "field 'mTextViewOption2'");
    target.mTextViewOption2 = finder.castView(view, R.id.dialog_option_2, "field 'mTextViewOption2'");
    view = finder.findRequiredView(source, R.id.dialog_option_3, "field 'mTextViewOption3'");
    target.mTextViewOption3 = finder.castView(view, R.id.dialog_option_3, "field 'mTextViewOption3'");
  }

  @Override public void reset(T target) {
    target.mTextViewOption1 = null;
    target.mTextViewOption2 = null;
    target.mTextViewOption3 = null;
  }
}
