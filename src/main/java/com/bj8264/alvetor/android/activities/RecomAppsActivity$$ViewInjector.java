/*
 * Binds the four tappable rows of RecomAppsActivity by layout id, casting each found view to
 * RelativeLayout, and reset clears the same four fields. Every lookup is required, so inject has
 * to follow setContentView with a layout that holds all four ids; the quoted field name only
 * labels the error raised when a row is missing.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class RecomAppsActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.RecomAppsActivity> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rela_lay_recom_app1, "field 'mRelaLayRecomApp1'");
    target.mRelaLayRecomApp1 = (RelativeLayout) finder.castView(view, R.id.rela_lay_recom_app1, "field 'mRelaLayRecomApp1'");
    view = (View) finder.findRequiredView(source, R.id.rela_lay_recom_app2, "field 'mRelaLayRecomApp2'");
    target.mRelaLayRecomApp2 = (RelativeLayout) finder.castView(view, R.id.rela_lay_recom_app2, "field 'mRelaLayRecomApp2'");
    view = (View) finder.findRequiredView(source, R.id.rela_lay_recom_app3, "field 'mRelaLayRecomApp3'");
    target.mRelaLayRecomApp3 = (RelativeLayout) finder.castView(view, R.id.rela_lay_recom_app3, "field 'mRelaLayRecomApp3'");
    view = (View) finder.findRequiredView(source, R.id.rela_lay_recom_app4, "field 'mRelaLayRecomApp4'");
    target.mRelaLayRecomApp4 = (RelativeLayout) finder.castView(view, R.id.rela_lay_recom_app4, "field 'mRelaLayRecomApp4'");
  }

  /**
   * Clears every field that inject set, so the activity no longer holds views from a layout it has
   * left.
   */
  @Override 
  public void reset(T target) {
    target.mRelaLayRecomApp1 = null;
    target.mRelaLayRecomApp2 = null;
    target.mRelaLayRecomApp3 = null;
    target.mRelaLayRecomApp4 = null;
  }
}
