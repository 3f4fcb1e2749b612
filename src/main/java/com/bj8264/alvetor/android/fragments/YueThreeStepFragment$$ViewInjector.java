/*
 * Binds the fragment's eight view fields to views found by resource id in the inflated layout, and
 * clears them again in reset. For each field, inject pairs a findRequiredView lookup with a
 * castView to the field's declared widget type. The quoted field name travels with both calls, so
 * a failed lookup or cast can say which field it was for. reset nulls the same fields so the
 * fragment stops referencing the old views.
 */
package com.bj8264.alvetor.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class YueThreeStepFragment$$ViewInjector<T extends com.bj8264.alvetor.android.fragments.YueThreeStepFragment> implements ButterKnife.Injector<T> {
  /**
   * Every binding is required, so a layout that lacks any of these ids makes findRequiredView
   * throw instead of leaving a field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.choose_photo, "field 'mCircleImageView'");
    target.mCircleImageView = (ImageView) finder.castView(view, R.id.choose_photo, "field 'mCircleImageView'");
    view = (View) finder.findRequiredView(source, R.id.re_choose_photo, "field 'mBtnReChoose'");
    target.mBtnReChoose = (Button) finder.castView(view, R.id.re_choose_photo, "field 'mBtnReChoose'");
    view = (View) finder.findRequiredView(source, R.id.send_right_now, "field 'mBtnSend'");
    target.mBtnSend = (Button) finder.castView(view, R.id.send_right_now, "field 'mBtnSend'");
    view = (View) finder.findRequiredView(source, R.id.hint_photo_error, "field 'mPhotoError'");
    target.mPhotoError = (TextView) finder.castView(view, R.id.hint_photo_error, "field 'mPhotoError'");
    view = (View) finder.findRequiredView(source, R.id.layout_loading, "field 'loadLayout'");
    target.loadLayout = (LinearLayout) finder.castView(view, R.id.layout_loading, "field 'loadLayout'");
    view = (View) finder.findRequiredView(source, R.id.textview_upload_head_pic, "field 'mTvUploadHead'");
    target.mTvUploadHead = (TextView) finder.castView(view, R.id.textview_upload_head_pic, "field 'mTvUploadHead'");
    view = (View) finder.findRequiredView(source, R.id.textview_head_pic_msg, "field 'mTvHeadMsg'");
    target.mTvHeadMsg = (TextView) finder.castView(view, R.id.textview_head_pic_msg, "field 'mTvHeadMsg'");
    view = (View) finder.findRequiredView(source, R.id.textview_change_head_success, "field 'mTVChangeHeadSuccess'");
    target.mTVChangeHeadSuccess = (TextView) finder.castView(view, R.id.textview_change_head_success, "field 'mTVChangeHeadSuccess'");
  }

  /**
   * Mirror of inject: each field set there is set back to null here, so a new binding has to be
   * added to both methods.
   */
  @Override public void reset(T target) {
    target.mCircleImageView = null;
    target.mBtnReChoose = null;
    target.mBtnSend = null;
    target.mPhotoError = null;
    target.loadLayout = null;
    target.mTvUploadHead = null;
    target.mTvHeadMsg = null;
    target.mTVChangeHeadSuccess = null;
  }
}
