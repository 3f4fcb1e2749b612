/*
 * Binds the thirty-one view fields that EventDetailActivity2 declares with @InjectView to views in
 * its layout, and later clears them. The inject method handles each field in two steps: it looks
 * up the view by resource id in source through the Finder, then casts it to the field's declared
 * type and stores it in the activity. The reset method sets the same fields back to null. Both
 * methods cover exactly the same fields, so a field added to or removed from the activity must
 * change in both.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CustomHoveringScrollView;
import com.bj8264.alvetor.android.widget.HorizontalListView;

/**
 * Generic over T, so one binder serves EventDetailActivity2 and any subclass of it. The fields it
 * writes have package access in the activity, which is why this class shares that package.
 */
public class EventDetailActivity2$$ViewInjector<T extends EventDetailActivity2> implements ButterKnife.Injector<T> {
    /**
     * source is the object the views are searched in, and finder decides how the search is done.
     * If a lookup or cast throws, binding stops partway, and the fields assigned before it stay
     * set.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A scratch holder for each lookup result before it is cast; it carries nothing from one
        // field to the next.
        View view;
        // The quoted description appears only in the error that findRequiredView or castView
        // raises, so a layout missing this id names the field that could not be bound.
        view = (View) finder.findRequiredView(source, R.id.customhovering_scrollview_event_detail, "field 'mScrollView'");
        target.mScrollView = (CustomHoveringScrollView) finder.castView(view, R.id.customhovering_scrollview_event_detail, "field 'mScrollView'");
        // Header group: the container, the picture and the text views that the activity fills from
        // the loaded goods detail.
        view = (View) finder.findRequiredView(source, R.id.linearlayout_event_detail_header, "field 'mLlHeader'");
        target.mLlHeader = (LinearLayout) finder.castView(view, R.id.linearlayout_event_detail_header, "field 'mLlHeader'");
        view = (View) finder.findRequiredView(source, R.id.networkimageview_event_detail_pic, "field 'mNwImg'");
        target.mNwImg = (NetworkImageView) finder.castView(view, R.id.networkimageview_event_detail_pic, "field 'mNwImg'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_provider_name, "field 'mTvProviderName'");
        target.mTvProviderName = (TextView) finder.castView(view, R.id.textview_event_detail_provider_name, "field 'mTvProviderName'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.textview_event_detail_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_price, "field 'mTvPrice'");
        target.mTvPrice = (TextView) finder.castView(view, R.id.textview_event_detail_price, "field 'mTvPrice'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_tag, "field 'mTvTag'");
        target.mTvTag = (TextView) finder.castView(view, R.id.textview_event_detail_tag, "field 'mTvTag'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_meeting_place, "field 'mTvMeetingPlace'");
        target.mTvMeetingPlace = (TextView) finder.castView(view, R.id.textview_event_detail_meeting_place, "field 'mTvMeetingPlace'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_destination, "field 'mTvDestination'");
        target.mTvDestination = (TextView) finder.castView(view, R.id.textview_event_detail_destination, "field 'mTvDestination'");
        // Cast to the project's HorizontalListView; the cast fails if the layout puts another
        // widget type under this id.
        view = (View) finder.findRequiredView(source, R.id.horizontal_listview_event_detail_departure_time, "field 'mHLvDepartureTime'");
        target.mHLvDepartureTime = (HorizontalListView) finder.castView(view, R.id.horizontal_listview_event_detail_departure_time, "field 'mHLvDepartureTime'");
        // Each of the four tab entries binds three views in the same order: the clickable
        // LinearLayout, its title TextView and its underline TextView. These are the pairs the
        // activity toggles as selected.
        view = (View) finder.findRequiredView(source, R.id.linearlayout_event_detail_top_line_intro, "field 'mLlLineIntro'");
        target.mLlLineIntro = (LinearLayout) finder.castView(view, R.id.linearlayout_event_detail_top_line_intro, "field 'mLlLineIntro'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_top_line_intro, "field 'mTvLineIntroTopTitle'");
        target.mTvLineIntroTopTitle = (TextView) finder.castView(view, R.id.textview_event_detail_top_line_intro, "field 'mTvLineIntroTopTitle'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_top_line_intro_bottom, "field 'mTvLineIntroBottom'");
        target.mTvLineIntroBottom = (TextView) finder.castView(view, R.id.textview_event_detail_top_line_intro_bottom, "field 'mTvLineIntroBottom'");
        view = (View) finder.findRequiredView(source, R.id.linearlayout_event_detail_top_line_stroke, "field 'mLlLineStroke'");
        target.mLlLineStroke = (LinearLayout) finder.castView(view, R.id.linearlayout_event_detail_top_line_stroke, "field 'mLlLineStroke'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_top_line_stroke, "field 'mTvLineStrokeTopTitle'");
        target.mTvLineStrokeTopTitle = (TextView) finder.castView(view, R.id.textview_event_detail_top_line_stroke, "field 'mTvLineStrokeTopTitle'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_top_line_stroke_bottom, "field 'mTvLineStrokeBottom'");
        target.mTvLineStrokeBottom = (TextView) finder.castView(view, R.id.textview_event_detail_top_line_stroke_bottom, "field 'mTvLineStrokeBottom'");
        view = (View) finder.findRequiredView(source, R.id.linearlayout_event_detail_top_charge_desc, "field 'mLlChargeDesc'");
        target.mLlChargeDesc = (LinearLayout) finder.castView(view, R.id.linearlayout_event_detail_top_charge_desc, "field 'mLlChargeDesc'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_top_charge_desc, "field 'mTvChargeDescTopTitle'");
        target.mTvChargeDescTopTitle = (TextView) finder.castView(view, R.id.textview_event_detail_top_charge_desc, "field 'mTvChargeDescTopTitle'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_top_charge_desc_bottom, "field 'mTvChargeDescBottom'");
        target.mTvChargeDescBottom = (TextView) finder.castView(view, R.id.textview_event_detail_top_charge_desc_bottom, "field 'mTvChargeDescBottom'");
        view = (View) finder.findRequiredView(source, R.id.linearlayout_event_detail_top_more_intro, "field 'mLlMoreIntro'");
        target.mLlMoreIntro = (LinearLayout) finder.castView(view, R.id.linearlayout_event_detail_top_more_intro, "field 'mLlMoreIntro'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_top_more_intro, "field 'mTvMoreIntroTopTitle'");
        target.mTvMoreIntroTopTitle = (TextView) finder.castView(view, R.id.textview_event_detail_top_more_intro, "field 'mTvMoreIntroTopTitle'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_top_more_intro_bottom, "field 'mTvMoreIntroBottom'");
        target.mTvMoreIntroBottom = (TextView) finder.castView(view, R.id.textview_event_detail_top_more_intro_bottom, "field 'mTvMoreIntroBottom'");
        // Four section title and content pairs follow. The activity adds up their measured heights
        // to compute scroll offsets and reads the titles' window positions, so all eight ids must
        // exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_line_intro_title, "field 'mTvLineIntroTitle'");
        target.mTvLineIntroTitle = (TextView) finder.castView(view, R.id.textview_event_detail_line_intro_title, "field 'mTvLineIntroTitle'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_line_intro, "field 'mTvLineIntroContent'");
        target.mTvLineIntroContent = (TextView) finder.castView(view, R.id.textview_event_detail_line_intro, "field 'mTvLineIntroContent'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_line_stroke_title, "field 'mTvLineStrokeTitle'");
        target.mTvLineStrokeTitle = (TextView) finder.castView(view, R.id.textview_event_detail_line_stroke_title, "field 'mTvLineStrokeTitle'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_line_stroke, "field 'mTvLineStrokeContent'");
        target.mTvLineStrokeContent = (TextView) finder.castView(view, R.id.textview_event_detail_line_stroke, "field 'mTvLineStrokeContent'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_charge_desc_title, "field 'mTvChargeDescTitle'");
        target.mTvChargeDescTitle = (TextView) finder.castView(view, R.id.textview_event_detail_charge_desc_title, "field 'mTvChargeDescTitle'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_charge_desc, "field 'mTvChargeDescContent'");
        target.mTvChargeDescContent = (TextView) finder.castView(view, R.id.textview_event_detail_charge_desc, "field 'mTvChargeDescContent'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_more_intro_title, "field 'mTvMoreIntroTitle'");
        target.mTvMoreIntroTitle = (TextView) finder.castView(view, R.id.textview_event_detail_more_intro_title, "field 'mTvMoreIntroTitle'");
        view = (View) finder.findRequiredView(source, R.id.textview_event_detail_more_intro, "field 'mTvMoreIntroContent'");
        target.mTvMoreIntroContent = (TextView) finder.castView(view, R.id.textview_event_detail_more_intro, "field 'mTvMoreIntroContent'");
        // Bound last; the name in the description string and in the assignment must match the
        // activity's field declaration exactly.
        view = (View) finder.findRequiredView(source, R.id.textview_activity_event_detail_now_consulting, "field 'mTvNowCOnsulting'");
        target.mTvNowCOnsulting = (TextView) finder.castView(view, R.id.textview_activity_event_detail_now_consulting, "field 'mTvNowCOnsulting'");
    }

    /**
     * Clears every reference that inject set, one line per field and in the same order. Any code
     * that touches these fields after this runs will see null.
     */
    @Override public void reset(T target) {
        target.mScrollView = null;
        target.mLlHeader = null;
        target.mNwImg = null;
        target.mTvProviderName = null;
        target.mTvTitle = null;
        target.mTvPrice = null;
        target.mTvTag = null;
        target.mTvMeetingPlace = null;
        target.mTvDestination = null;
        target.mHLvDepartureTime = null;
        target.mLlLineIntro = null;
        target.mTvLineIntroTopTitle = null;
        target.mTvLineIntroBottom = null;
        target.mLlLineStroke = null;
        target.mTvLineStrokeTopTitle = null;
        target.mTvLineStrokeBottom = null;
        target.mLlChargeDesc = null;
        target.mTvChargeDescTopTitle = null;
        target.mTvChargeDescBottom = null;
        target.mLlMoreIntro = null;
        target.mTvMoreIntroTopTitle = null;
        target.mTvMoreIntroBottom = null;
        target.mTvLineIntroTitle = null;
        target.mTvLineIntroContent = null;
        target.mTvLineStrokeTitle = null;
        target.mTvLineStrokeContent = null;
        target.mTvChargeDescTitle = null;
        target.mTvChargeDescContent = null;
        target.mTvMoreIntroTitle = null;
        target.mTvMoreIntroContent = null;
        target.mTvNowCOnsulting = null;
    }
}
