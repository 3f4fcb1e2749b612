/*
 * Binds the date picker and the three navigation views of a SelectDateActivity by resource id, and
 * clears them again. inject finds each required view in the source, casts it to the field type and
 * stores it on the target. reset nulls the same four fields.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andexert.calendarlistview.library.DayPickerView;
import com.bj8264.alvetor.android.R;

public class SelectDateActivity$$ViewInjector<T extends SelectDateActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.pickerView, "field 'dayPickerView'");
	    target.dayPickerView = (DayPickerView) finder.castView(view, R.id.pickerView, "field 'dayPickerView'");
		view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'mNavBackBtn'");
	    target.mNavBackBtn = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'mNavBackBtn'");
		view = (View) finder.findRequiredView(source, R.id.text_back, "field 'mBackText'");
	    target.mBackText = (TextView) finder.castView(view, R.id.text_back, "field 'mBackText'");
		// mNavUnknow is taken from the text_finish id.
		view = (View) finder.findRequiredView(source, R.id.text_finish, "field 'mNavUnknow'");
	    target.mNavUnknow = (TextView) finder.castView(view, R.id.text_finish, "field 'mNavUnknow'");
	}

	@Override
	public void reset(T target) {
		target.dayPickerView = null;
		target.mNavBackBtn = null;
		target.mBackText = null;
		target.mNavUnknow = null;
	}

}
