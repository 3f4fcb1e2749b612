/*
 * Binds seven views of WriteYueActivity: the header back, title and send views, plus the date,
 * content, image grid and location widgets. Each id is looked up as a required view in the source
 * and cast to the field's declared type before it is assigned. reset nulls the same seven fields.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class WriteYueActivity$$ViewInjector<T extends WriteYueActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView and castView fail with the given field description when an id is missing from
   * the layout or the view has another type, so the layout and the fields must change together.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_back, "field 'mNavBackBtn'");
    target.mNavBackBtn = (LinearLayout) finder.castView(view, R.id.layout_back, "field 'mNavBackBtn'");
    view = (View) finder.findRequiredView(source, R.id.text_back, "field 'mBackText'");
    target.mBackText = (TextView) finder.castView(view, R.id.text_back, "field 'mBackText'");
    view = (View) finder.findRequiredView(source, R.id.text_finish, "field 'mNavSendBtn'");
    target.mNavSendBtn = (TextView) finder.castView(view, R.id.text_finish, "field 'mNavSendBtn'");
    view = (View) finder.findRequiredView(source, R.id.write_select_date, "field 'mSelectDate'");
    target.mSelectDate = (TextView) finder.castView(view, R.id.write_select_date, "field 'mSelectDate'");
    view = (View) finder.findRequiredView(source, R.id.write_edit_content, "field 'mContentEdit'");
    target.mContentEdit = (EditText) finder.castView(view, R.id.write_edit_content, "field 'mContentEdit'");
    view = (View) finder.findRequiredView(source, R.id.write_image_container, "field 'mImageGrid'");
    target.mImageGrid = (GridView) finder.castView(view, R.id.write_image_container, "field 'mImageGrid'");
    view = (View) finder.findRequiredView(source, R.id.write_my_location, "field 'mLocationBtn'");
    target.mLocationBtn = (TextView) finder.castView(view, R.id.write_my_location, "field 'mLocationBtn'");
  }

  /**
   * Drops every view reference taken in inject.
   */
  @Override public void reset(T target) {
    target.mNavBackBtn = null;
    target.mBackText = null;
    target.mNavSendBtn = null;
    target.mSelectDate = null;
    target.mContentEdit = null;
    target.mImageGrid = null;
    target.mLocationBtn = null;
  }
}
