/*
 * Binds the seven view fields of SpecialSubjectAdapter.SpecialSubjectViewHolder to their views by
 * resource id for Butter Knife. It is reached through ButterKnife.inject(this, itemView) in the
 * holder's constructor. inject looks up and casts each view, and reset clears the same fields.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CircleImageView;
import com.bj8264.alvetor.android.widget.RoundRectImageView;

public class SpecialSubjectAdapter$SpecialSubjectViewHolder$$ViewInjector<T extends SpecialSubjectAdapter.SpecialSubjectViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Each field is found by id with findRequiredView, which fails if the id is absent from the
   * layout, then cast to the field's declared type; the quoted field name is used only in error
   * messages.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearlayout_special_subject_unit_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.linearlayout_special_subject_unit_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.networkimageview_first_feed_pic, "field 'mNwImgPic'");
    target.mNwImgPic = finder.castView(view, R.id.networkimageview_first_feed_pic, "field 'mNwImgPic'");
    view = finder.findRequiredView(source, R.id.circleimageview_head, "field 'mCivHead'");
    target.mCivHead = finder.castView(view, R.id.circleimageview_head, "field 'mCivHead'");
    view = finder.findRequiredView(source, R.id.textview_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.textview_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.relativelayout_praised_container, "field 'mRlPraisedContainer'");
    target.mRlPraisedContainer = finder.castView(view, R.id.relativelayout_praised_container, "field 'mRlPraisedContainer'");
    view = finder.findRequiredView(source, R.id.imageview_praised, "field 'mIvPraised'");
    target.mIvPraised = finder.castView(view, R.id.imageview_praised, "field 'mIvPraised'");
    view = finder.findRequiredView(source, R.id.textview_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.textview_count, "field 'mTvCount'");
  }

  /**
   * Clears each field set by inject so that the holder no longer references the views.
   */
  @Override public void reset(T target) {
    target.mLlContainer = null;
    target.mNwImgPic = null;
    target.mCivHead = null;
    target.mTvName = null;
    target.mRlPraisedContainer = null;
    target.mIvPraised = null;
    target.mTvCount = null;
  }
}
