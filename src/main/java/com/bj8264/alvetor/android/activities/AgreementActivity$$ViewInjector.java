/*
 * Binds the single agreement TextView of AgreementActivity by id through ButterKnife. reset clears
 * the field again.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class AgreementActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.AgreementActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvw_agreement, "field 'mTvwAgreement'");
    target.mTvwAgreement = finder.castView(view, R.id.tvw_agreement, "field 'mTvwAgreement'");
  }

  @Override
  public void reset(T target) {
    target.mTvwAgreement = null;
  }
}
