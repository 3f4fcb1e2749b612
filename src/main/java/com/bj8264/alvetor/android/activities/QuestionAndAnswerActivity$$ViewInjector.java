/*
 * Binds QuestionAndAnswerActivity's views: inject looks up R.id.indicator and R.id.viewpager in
 * source, requires each to be present, and casts them into mTab and mViewPager; reset sets both to
 * null.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class QuestionAndAnswerActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.QuestionAndAnswerActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent.
        view = finder.findRequiredView(source, R.id.indicator, "field 'mTab'");
        target.mTab = finder.castView(view, R.id.indicator, "field 'mTab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    }

    @Override public void reset(T target) {
        target.mTab = null;
        target.mViewPager = null;
    }
}
