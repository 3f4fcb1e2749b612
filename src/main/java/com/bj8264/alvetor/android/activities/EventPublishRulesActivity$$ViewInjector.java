/*
 * Binds EventPublishRulesActivity's mTvPublishIntroduction field to the TextView with id
 * tvw_event_publish_rules, fails with the field's name if the view is missing, and nulls it in
 * reset.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class EventPublishRulesActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.EventPublishRulesActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View)finder.findRequiredView(source, R.id.tvw_event_publish_rules, "field 'mTvPublishIntroduction'");
		target.mTvPublishIntroduction = (TextView)finder.castView(view, R.id.tvw_event_publish_rules, "field 'mTvPublishIntroduction'");
	}

	@Override
	public void reset(T target) {
		target.mTvPublishIntroduction = null;
	}
}
