/*
 * Binds the seven view fields of SelfIntroductionActivity to the views with matching layout ids,
 * and clears them again. inject looks up each id in the given source through the ButterKnife
 * finder, casts the view to the field's declared widget type and assigns it to the target. reset
 * nulls the same fields so the target no longer holds the views.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.RoundRectImageView;

public class SelfIntroductionActivity$$ViewInjector<T extends SelfIntroductionActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: if an id is missing from the source or the view has another type,
   * the finder fails with the quoted field description instead of leaving the field null. The
   * single view local is reused for all seven lookups.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.networkimageview_head, "field 'mNwIvHead'");
    target.mNwIvHead = (RoundRectImageView) finder.castView(view, R.id.networkimageview_head, "field 'mNwIvHead'");
    view = (View) finder.findRequiredView(source, R.id.edittext_nick_name, "field 'mEtNickName'");
    target.mEtNickName = (EditText) finder.castView(view, R.id.edittext_nick_name, "field 'mEtNickName'");
    view = (View) finder.findRequiredView(source, R.id.textview_sex, "field 'mTvSex'");
    target.mTvSex = (TextView) finder.castView(view, R.id.textview_sex, "field 'mTvSex'");
    view = (View) finder.findRequiredView(source, R.id.textview_birthday, "field 'mTvBirthday'");
    target.mTvBirthday = (TextView) finder.castView(view, R.id.textview_birthday, "field 'mTvBirthday'");
    view = (View) finder.findRequiredView(source, R.id.imageview_modify, "field 'mIvModify'");
    target.mIvModify = (ImageView) finder.castView(view, R.id.imageview_modify, "field 'mIvModify'");
    view = (View) finder.findRequiredView(source, R.id.imageview_add_personal_head, "field 'mIvAddPersonalHead'");
    target.mIvAddPersonalHead = (ImageView) finder.castView(view, R.id.imageview_add_personal_head, "field 'mIvAddPersonalHead'");
    view = (View) finder.findRequiredView(source, R.id.textview_enter_app, "field 'mTvEnterApp'");
    target.mTvEnterApp = (TextView) finder.castView(view, R.id.textview_enter_app, "field 'mTvEnterApp'");
  }

  /**
   * Clears exactly the seven fields that inject assigns, so a field added to one method must also
   * be added to the other.
   */
  @Override public void reset(T target) {
    target.mNwIvHead = null;
    target.mEtNickName = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
    target.mIvModify = null;
    target.mIvAddPersonalHead = null;
    target.mTvEnterApp = null;
  }
}
