/*
 * Finds each of twelve views by id in the given source, casts it to the type of the matching field
 * and stores it on EventConsultingSecondFragment, so the fragment can use its widgets after
 * ButterKnife.inject. reset sets the same twelve fields back to null so the fragment stops
 * referring to a destroyed view hierarchy. Each lookup passes the field name, so a missing id is
 * reported by name.
 */
package com.bj8264.alvetor.android.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class EventConsultingSecondFragment$$ViewInjector<T extends com.bj8264.alvetor.android.fragments.EventConsultingSecondFragment> implements ButterKnife.Injector<T> {
  /**
   * Each pair finds the view, which fails if the id is absent, then casts it. The target type
   * comes from the field being assigned, so a view whose class does not match that field fails at
   * this point rather than later.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview_fragment_event_consulting_second_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.textview_fragment_event_consulting_second_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.textview_fragment_event_consulting_second_start_time, "field 'mTvStartTime'");
    target.mTvStartTime = finder.castView(view, R.id.textview_fragment_event_consulting_second_start_time, "field 'mTvStartTime'");
    view = finder.findRequiredView(source, R.id.textview_fragment_event_consulting_second_number, "field 'mTvNumber'");
    target.mTvNumber = finder.castView(view, R.id.textview_fragment_event_consulting_second_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.radiobutton_fragment_event_consulting_second_mobile, "field 'mRbMobile'");
    target.mRbMobile = finder.castView(view, R.id.radiobutton_fragment_event_consulting_second_mobile, "field 'mRbMobile'");
    view = finder.findRequiredView(source, R.id.radiobutton_fragment_event_consulting_second_weixin, "field 'mRbWx'");
    target.mRbWx = finder.castView(view, R.id.radiobutton_fragment_event_consulting_second_weixin, "field 'mRbWx'");
    view = finder.findRequiredView(source, R.id.radiogroup_fragment_event_consulting_second_number, "field 'mRgNum'");
    target.mRgNum = finder.castView(view, R.id.radiogroup_fragment_event_consulting_second_number, "field 'mRgNum'");
    view = finder.findRequiredView(source, R.id.textview_fragment_event_consulting_second_contact_name, "field 'mTvContactName'");
    target.mTvContactName = finder.castView(view, R.id.textview_fragment_event_consulting_second_contact_name, "field 'mTvContactName'");
    // The id's prefix does not decide the type: castView checks the view against the field's
    // EditText type.
    view = finder.findRequiredView(source, R.id.textview_fragment_event_consulting_second_contact_info, "field 'mEtContactInfo'");
    target.mEtContactInfo = finder.castView(view, R.id.textview_fragment_event_consulting_second_contact_info, "field 'mEtContactInfo'");
    view = finder.findRequiredView(source, R.id.textview_fragment_event_consulting_second_remark, "field 'mEtRemark'");
    target.mEtRemark = finder.castView(view, R.id.textview_fragment_event_consulting_second_remark, "field 'mEtRemark'");
    view = finder.findRequiredView(source, R.id.imageview_fragment_event_consulting_second_select, "field 'mIvSelect'");
    target.mIvSelect = finder.castView(view, R.id.imageview_fragment_event_consulting_second_select, "field 'mIvSelect'");
    view = finder.findRequiredView(source, R.id.textview_fragment_event_consulting_second_booking_policy, "field 'mTvBookingPolicy'");
    target.mTvBookingPolicy = finder.castView(view, R.id.textview_fragment_event_consulting_second_booking_policy, "field 'mTvBookingPolicy'");
      // Binds the provider name label that the fragment fills with the service provider text in
      // initView.
      view = finder.findRequiredView(source, R.id.textview_fragment_event_consulting_second_provider_name, "field 'mTvProviderName'");
      target.mTvProviderName = finder.castView(view, R.id.textview_fragment_event_consulting_second_provider_name, "field 'mTvProviderName'");
  }

  /**
   * Clears every field that inject sets. A field added to inject must also be nulled here, or the
   * fragment keeps a reference to the old view.
   */
  @Override
  public void reset(T target) {
    target.mTvTitle = null;
    target.mTvStartTime = null;
    target.mTvNumber = null;
    target.mRbMobile = null;
    target.mRbWx = null;
    target.mRgNum = null;
    target.mTvContactName = null;
    target.mEtContactInfo = null;
    target.mEtRemark = null;
    target.mIvSelect = null;
    target.mTvBookingPolicy = null;
    target.mTvProviderName = null;
  }
}
