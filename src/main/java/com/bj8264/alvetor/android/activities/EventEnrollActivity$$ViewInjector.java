/*
 * Binds each of the nineteen layout views that EventEnrollActivity marks for injection to its
 * matching field, and can later clear them again. inject looks up every view in source by resource
 * id as a required view. The string passed with each id names the field, so a missing view is
 * reported against it. The view is then cast to the field's declared type and stored on the
 * target. reset nulls the same fields so the activity stops holding those views.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;

/**
 * The bound on T lets this class assign the activity's fields directly, so those fields must stay
 * visible within the package and cannot be made private.
 */
public class EventEnrollActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.EventEnrollActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field is bound in two steps: a required lookup by id, then a cast to the field's type. A
   * layout that lacks a view, or holds a view of another class under that id, therefore fails here
   * rather than at first use. The single view variable is reused for every lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollView_event_apply, "field 'mSvEventApply'");
    target.mSvEventApply = finder.castView(view, R.id.scrollView_event_apply, "field 'mSvEventApply'");
    view = finder.findRequiredView(source, R.id.textview_event_title, "field 'mTvEventTitle'");
    target.mTvEventTitle = finder.castView(view, R.id.textview_event_title, "field 'mTvEventTitle'");
    view = finder.findRequiredView(source, R.id.textview_event_meeting_place, "field 'mTvMeetingPlace'");
    target.mTvMeetingPlace = finder.castView(view, R.id.textview_event_meeting_place, "field 'mTvMeetingPlace'");
    view = finder.findRequiredView(source, R.id.textview_event_distance, "field 'mTvEventDistance'");
    target.mTvEventDistance = finder.castView(view, R.id.textview_event_distance, "field 'mTvEventDistance'");
    view = finder.findRequiredView(source, R.id.textview_club_name, "field 'mTvClubName'");
    target.mTvClubName = finder.castView(view, R.id.textview_club_name, "field 'mTvClubName'");
    view = finder.findRequiredView(source, R.id.textview_event_cost, "field 'mTvEventCost'");
    target.mTvEventCost = finder.castView(view, R.id.textview_event_cost, "field 'mTvEventCost'");
    // The cover image field is typed as Volley's NetworkImageView, so the view with this id in the
    // layout must be of that class for the cast to succeed.
    view = finder.findRequiredView(source, R.id.networkimageview_event_coverpic, "field 'mNetworkImageviewConverpic'");
    target.mNetworkImageviewConverpic = finder.castView(view, R.id.networkimageview_event_coverpic, "field 'mNetworkImageviewConverpic'");
    view = finder.findRequiredView(source, R.id.edittext_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.edittext_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.textview_sex_sir, "field 'mTvSexSir'");
    target.mTvSexSir = finder.castView(view, R.id.textview_sex_sir, "field 'mTvSexSir'");
    view = finder.findRequiredView(source, R.id.textview_sex_lady, "field 'mTvSexLady'");
    target.mTvSexLady = finder.castView(view, R.id.textview_sex_lady, "field 'mTvSexLady'");
    view = finder.findRequiredView(source, R.id.edittext_phone_number, "field 'mEtPhoneNumber'");
    target.mEtPhoneNumber = finder.castView(view, R.id.edittext_phone_number, "field 'mEtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.textview_reduce_apply_number, "field 'mTvReduceNumber'");
    target.mTvReduceNumber = finder.castView(view, R.id.textview_reduce_apply_number, "field 'mTvReduceNumber'");
    view = finder.findRequiredView(source, R.id.textview_add_apply_number, "field 'mTvAddNumber'");
    target.mTvAddNumber = finder.castView(view, R.id.textview_add_apply_number, "field 'mTvAddNumber'");
    view = finder.findRequiredView(source, R.id.textview_apply_number, "field 'mTvApplyNumber'");
    target.mTvApplyNumber = finder.castView(view, R.id.textview_apply_number, "field 'mTvApplyNumber'");
    view = finder.findRequiredView(source, R.id.edittext_enroll_msg, "field 'mEtEnrollMsg'");
    target.mEtEnrollMsg = finder.castView(view, R.id.edittext_enroll_msg, "field 'mEtEnrollMsg'");
    view = finder.findRequiredView(source, R.id.textview_event_set_out_time, "field 'mTvSetoutTime'");
    target.mTvSetoutTime = finder.castView(view, R.id.textview_event_set_out_time, "field 'mTvSetoutTime'");
    view = finder.findRequiredView(source, R.id.edittext_enroll_user_idcard, "field 'mEtUserIdCard'");
    target.mEtUserIdCard = finder.castView(view, R.id.edittext_enroll_user_idcard, "field 'mEtUserIdCard'");
    // The ID card row is bound whatever the event requires, so the layout must always contain it
    // even when the activity later hides it.
    view = finder.findRequiredView(source, R.id.linearlayout_idcard, "field 'mLlIdCard'");
    target.mLlIdCard = finder.castView(view, R.id.linearlayout_idcard, "field 'mLlIdCard'");
    view = finder.findRequiredView(source, R.id.textview_submit, "field 'mTvSubmit'");
    target.mTvSubmit = finder.castView(view, R.id.textview_submit, "field 'mTvSubmit'");
  }

  /**
   * Clears exactly the nineteen fields that inject sets. A field added to inject must also be
   * nulled here, or the activity keeps a reference to that view after reset.
   */
  @Override public void reset(T target) {
    target.mSvEventApply = null;
    target.mTvEventTitle = null;
    target.mTvMeetingPlace = null;
    target.mTvEventDistance = null;
    target.mTvClubName = null;
    target.mTvEventCost = null;
    target.mNetworkImageviewConverpic = null;
    target.mEtName = null;
    target.mTvSexSir = null;
    target.mTvSexLady = null;
    target.mEtPhoneNumber = null;
    target.mTvReduceNumber = null;
    target.mTvAddNumber = null;
    target.mTvApplyNumber = null;
    target.mEtEnrollMsg = null;
    target.mTvSetoutTime = null;
    target.mEtUserIdCard = null;
    target.mLlIdCard = null;
    target.mTvSubmit = null;
  }
}
