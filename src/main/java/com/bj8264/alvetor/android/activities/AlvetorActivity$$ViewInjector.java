/*
 * Connects nine view fields of an AlvetorActivity to views in its layout through ButterKnife's
 * Injector contract, with inject assigning them and reset clearing them. The Finder passed in
 * decides how source is searched, so this code leaves the lookup strategy to ButterKnife. Each
 * field is bound in two steps, a required lookup and then a cast, and one local view variable is
 * reused between bindings.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

/**
 * Binds the tab and bubble fields of a AlvetorActivity by layout id. Each id must exist in the
 * inflated layout, or findRequiredView fails for the named field.
 */
public class AlvetorActivity$$ViewInjector<T extends AlvetorActivity> implements ButterKnife.Injector<T> {
    /**
     * Each castView takes its target type from the field being assigned. The quoted field name
     * only labels the error if a step fails. Because fields are assigned one after another, a
     * failure part way through leaves the earlier fields set and the later ones untouched.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.relative_alvetor_tab_feed, "field 'mTabFeed'");
        target.mTabFeed = finder.castView(view, R.id.relative_alvetor_tab_feed, "field 'mTabFeed'");
        view = finder.findRequiredView(source, R.id.relative_alvetor_tab_notifycation, "field 'mTabInfo'");
        target.mTabInfo = finder.castView(view, R.id.relative_alvetor_tab_notifycation, "field 'mTabInfo'");
        view = finder.findRequiredView(source, R.id.relative_alvetor_tab_mine, "field 'mTabMine'");
        target.mTabMine = finder.castView(view, R.id.relative_alvetor_tab_mine, "field 'mTabMine'");
        view = finder.findRequiredView(source, R.id.relative_alvetor_tab_new, "field 'mTabNew'");
        target.mTabNew = finder.castView(view, R.id.relative_alvetor_tab_new, "field 'mTabNew'");
        view = finder.findRequiredView(source, R.id.relative_alvetor_tab_recomd, "field 'mTabRecommend'");
        target.mTabRecommend = finder.castView(view, R.id.relative_alvetor_tab_recomd, "field 'mTabRecommend'");
        view = finder.findRequiredView(source, R.id.text_alvetor_tab_yue_ban_bubble, "field 'mTvYuebanBubble'");
        target.mTvYuebanBubble = finder.castView(view, R.id.text_alvetor_tab_yue_ban_bubble, "field 'mTvYuebanBubble'");
        view = finder.findRequiredView(source, R.id.text_alvetor_tab_notifycation_bubble, "field 'mBubbleInfo'");
        target.mBubbleInfo = finder.castView(view, R.id.text_alvetor_tab_notifycation_bubble, "field 'mBubbleInfo'");
        view = finder.findRequiredView(source, R.id.text_alvetor_tab_notifycation_bubble_no_figures, "field 'mBubbleInfoNoFigures'");
        target.mBubbleInfoNoFigures = finder.castView(view, R.id.text_alvetor_tab_notifycation_bubble_no_figures, "field 'mBubbleInfoNoFigures'");
        view = finder.findRequiredView(source, R.id.text_alvetor_tab_mine_bubble, "field 'mBubbleMine'");
        target.mBubbleMine = finder.castView(view, R.id.text_alvetor_tab_mine_bubble, "field 'mBubbleMine'");
    }

    /**
     * Sets each of the nine fields that inject assigns back to null, so the activity no longer
     * holds those views. After reset, the fields must not be used until inject runs again.
     */
    @Override public void reset(T target) {
        target.mTabFeed = null;
        target.mTabInfo = null;
        target.mTabMine = null;
        target.mTabNew = null;
        target.mTabRecommend = null;
        target.mTvYuebanBubble = null;
        target.mBubbleInfo = null;
        target.mBubbleInfoNoFigures = null;
        target.mBubbleMine = null;
    }
}
