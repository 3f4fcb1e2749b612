/*
 * Binds the eight views of the basic-situation publishing screen into the activity's fields, and
 * clears them again. inject finds each view by resource id in the given source through the Finder,
 * then casts it to the widget type of its field. The quoted field name goes along with each call
 * so that a missing or wrongly typed view can be reported by name. reset nulls the same eight
 * fields, so the activity no longer holds the views after unbinding.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.FlowLayout;

public class PublishEventBasicSituationActivity$$ViewInjector<T extends PublishEventBasicSituationActivity> implements ButterKnife.Injector<T> {
  /**
   * The one local view is reused for every lookup. Within each pair of calls, the id given to
   * castView must match the id just found, or the field receives the wrong view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.flowlayout_event_place, "field 'mFlEventPlace'");
    target.mFlEventPlace = (FlowLayout) finder.castView(view, R.id.flowlayout_event_place, "field 'mFlEventPlace'");
    view = (View) finder.findRequiredView(source, R.id.linearlayout_event_nature, "field 'mLlEventNature'");
    target.mLlEventNature = (LinearLayout) finder.castView(view, R.id.linearlayout_event_nature, "field 'mLlEventNature'");
    view = (View) finder.findRequiredView(source, R.id.textview_event_nature, "field 'mTvEventNature'");
    target.mTvEventNature = (TextView) finder.castView(view, R.id.textview_event_nature, "field 'mTvEventNature'");
    view = (View) finder.findRequiredView(source, R.id.linearlayout_select_event_people_num, "field 'mLlSelectEventPeopleNum'");
    target.mLlSelectEventPeopleNum = (LinearLayout) finder.castView(view, R.id.linearlayout_select_event_people_num, "field 'mLlSelectEventPeopleNum'");
    view = (View) finder.findRequiredView(source, R.id.textview_event_people_number, "field 'mTvEventPeopleNum'");
    target.mTvEventPeopleNum = (TextView) finder.castView(view, R.id.textview_event_people_number, "field 'mTvEventPeopleNum'");
    view = (View) finder.findRequiredView(source, R.id.edittext_event_price, "field 'mEtEventPrice'");
    target.mEtEventPrice = (EditText) finder.castView(view, R.id.edittext_event_price, "field 'mEtEventPrice'");
    view = (View) finder.findRequiredView(source, R.id.edittext_club_name, "field 'mEtClubName'");
    target.mEtClubName = (EditText) finder.castView(view, R.id.edittext_club_name, "field 'mEtClubName'");
    view = (View) finder.findRequiredView(source, R.id.imageview_need_id_card, "field 'mIvNeedIdCard'");
    target.mIvNeedIdCard = (ImageView) finder.castView(view, R.id.imageview_need_id_card, "field 'mIvNeedIdCard'");
  }

  /**
   * Clears exactly the fields that inject sets, so a field added to inject needs a matching line
   * here.
   */
  @Override public void reset(T target) {
    target.mFlEventPlace = null;
    target.mLlEventNature = null;
    target.mTvEventNature = null;
    target.mLlSelectEventPeopleNum = null;
    target.mTvEventPeopleNum = null;
    target.mEtEventPrice = null;
    target.mEtClubName = null;
    target.mIvNeedIdCard = null;
  }
}
