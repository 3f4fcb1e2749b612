/*
 * Binds EventPublishIntroActivity's mEventPusblishBtn field to the view with id event_publish_btn,
 * fails with that field's name if the view is missing, and nulls the field again in reset.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class EventPublishIntroActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.EventPublishIntroActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View)finder.findRequiredView(source, R.id.event_publish_btn, "field 'mEventPusblishBtn'");
		target.mEventPusblishBtn = (Button)finder.castView(view, R.id.event_publish_btn, "field 'mEventPusblishBtn'");
	}

	@Override
	public void reset(T target) {
		target.mEventPusblishBtn = null;
	}
}
