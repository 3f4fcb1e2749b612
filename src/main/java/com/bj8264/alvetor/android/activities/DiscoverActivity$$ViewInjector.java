/*
 * Binds the seventeen view fields that DiscoverActivity marks with InjectView to views found in a
 * source object by resource id, and clears them again. ButterKnife calls inject with a Finder and
 * a source. Each field is filled in two steps: a required lookup, then a cast to the field's
 * declared type. Both steps get the same description string, which names the field in any error.
 * reset sets every one of those fields back to null.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;

/**
 * The fields it writes have package access, and this class can reach them because it shares
 * DiscoverActivity's package.
 */
public class DiscoverActivity$$ViewInjector<T extends DiscoverActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Each required lookup throws through the Finder if the id is absent from source rather than
     * leaving the field null, so the inflated layout must contain every id listed here.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each found view goes to castView straight
        // away, so no pair depends on another and the pairs can be reordered freely.
        View view;
        view = finder.findRequiredView(source, R.id.scrollview_discover, "field 'mSvDiscover'");
        // castView casts to the declared type, ScrollView here; a view of a different class under
        // this id fails with the same field description instead of binding.
        target.mSvDiscover = finder.castView(view, R.id.scrollview_discover, "field 'mSvDiscover'");

        view = finder.findRequiredView(source, R.id.linearlayout_search, "field 'mLlSearch'");
        target.mLlSearch = finder.castView(view, R.id.linearlayout_search, "field 'mLlSearch'");

        view = finder.findRequiredView(source, R.id.textview_search, "field 'mTvSearch'");
        target.mTvSearch = finder.castView(view, R.id.textview_search, "field 'mTvSearch'");

        view = finder.findRequiredView(source, R.id.relativelayout_long_journey_container, "field 'mRlLongJourneyContainer'");
        target.mRlLongJourneyContainer = finder.castView(view, R.id.relativelayout_long_journey_container, "field 'mRlLongJourneyContainer'");

        // NetworkImageView fields are bound like any other view here; their images are loaded
        // later by the activity once network data arrives.
        view = finder.findRequiredView(source, R.id.networkimageview_long_journey_bg, "field 'mNwImgLongJourneyBg'");
        target.mNwImgLongJourneyBg = finder.castView(view, R.id.networkimageview_long_journey_bg, "field 'mNwImgLongJourneyBg'");

        view = finder.findRequiredView(source, R.id.textview_long_journey_title, "field 'mTvLongJourneyTitle'");
        target.mTvLongJourneyTitle = finder.castView(view, R.id.textview_long_journey_title, "field 'mTvLongJourneyTitle'");

        view = finder.findRequiredView(source, R.id.textview_long_journey_author, "field 'mTvLongJourneyAuthor'");
        target.mTvLongJourneyAuthor = finder.castView(view, R.id.textview_long_journey_author, "field 'mTvLongJourneyAuthor'");

        view = finder.findRequiredView(source, R.id.linearlayout_topic_container, "field 'mLlTopicContainer'");
        target.mLlTopicContainer = finder.castView(view, R.id.linearlayout_topic_container, "field 'mLlTopicContainer'");

        view = finder.findRequiredView(source, R.id.recyclerview_topic, "field 'mRvTopic'");
        target.mRvTopic = finder.castView(view, R.id.recyclerview_topic, "field 'mRvTopic'");

        // The id must be written exactly as relatvielayout_nvwang_container to match its R entry,
        // even though the field it fills is named mRlNvWangContainer.
        view = finder.findRequiredView(source, R.id.relatvielayout_nvwang_container, "field 'mRlNvWangContainer'");
        target.mRlNvWangContainer = finder.castView(view, R.id.relatvielayout_nvwang_container, "field 'mRlNvWangContainer'");

        view = finder.findRequiredView(source, R.id.networkimageview_nvwang_bg, "field 'mNwImgNvWangBg'");
        target.mNwImgNvWangBg = finder.castView(view, R.id.networkimageview_nvwang_bg, "field 'mNwImgNvWangBg'");

        view = finder.findRequiredView(source, R.id.textview_nvwang_title, "field 'mTvNvWangTitle'");
        target.mTvNvWangTitle = finder.castView(view, R.id.textview_nvwang_title, "field 'mTvNvWangTitle'");

        view = finder.findRequiredView(source, R.id.linearlayout_honor_roll_container, "field 'mLlHonorRollContainer'");
        target.mLlHonorRollContainer = finder.castView(view, R.id.linearlayout_honor_roll_container, "field 'mLlHonorRollContainer'");

        view = finder.findRequiredView(source, R.id.recyclerview_honor_roll, "field 'mRvHonorRoll'");
        target.mRvHonorRoll = finder.castView(view, R.id.recyclerview_honor_roll, "field 'mRvHonorRoll'");

        view = finder.findRequiredView(source, R.id.linearlayout_outdoor_reviews_container, "field 'mLlOutDoorReviewsContainer'");
        target.mLlOutDoorReviewsContainer = finder.castView(view, R.id.linearlayout_outdoor_reviews_container, "field 'mLlOutDoorReviewsContainer'");

        view = finder.findRequiredView(source, R.id.linearlayout_nearby_businesses_container, "field 'mLlNearbyBusinessesContainer'");
        target.mLlNearbyBusinessesContainer = finder.castView(view, R.id.linearlayout_nearby_businesses_container, "field 'mLlNearbyBusinessesContainer'");

        view = finder.findRequiredView(source, R.id.linearlayout_8264, "field 'mLl8264'");
        target.mLl8264 = finder.castView(view, R.id.linearlayout_8264, "field 'mLl8264'");
    }

    /**
     * Nulls the same seventeen fields that inject fills, without touching any view, so any
     * listener or callback in the activity that reads them after this runs would see null.
     */
    @Override
    public void reset(T target) {
        target.mSvDiscover = null;
        target.mLlSearch = null;
        target.mTvSearch = null;
        target.mRlLongJourneyContainer = null;
        target.mNwImgLongJourneyBg = null;
        target.mTvLongJourneyTitle = null;
        target.mTvLongJourneyAuthor = null;
        target.mLlTopicContainer = null;
        target.mRvTopic = null;
        target.mRlNvWangContainer = null;
        target.mNwImgNvWangBg = null;
        target.mTvNvWangTitle = null;
        target.mLlHonorRollContainer = null;
        target.mRvHonorRoll = null;
        target.mLlOutDoorReviewsContainer = null;
        target.mLlNearbyBusinessesContainer = null;
        target.mLl8264 = null;
    }
}
