/*
 * Fills SplashActivity's advertising image, overlay, skip control, logo and store badge from the
 * layout through ButterKnife, and nulls them all on reset.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

/**
 * Binds the annotated views of SplashActivity by id; every one is required.
 */
public class SplashActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.SplashActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is missing. castView
        // then gives the view the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.img_advertise, "field 'mImgAdvertise'");
        target.mImgAdvertise = (ImageView) finder.castView(view, R.id.img_advertise, "field 'mImgAdvertise'");
        view = (View) finder.findRequiredView(source, R.id.img_overlay, "field 'mImgOverlay'");
        target.mImgOverlay = (ImageView) finder.castView(view, R.id.img_overlay, "field 'mImgOverlay'");
        view = (View) finder.findRequiredView(source, R.id.img_advertise_skip, "field 'mImgSkipAdvertise'");
        // The skip control is bound as a TextView, so the view under img_advertise_skip must be a
        // TextView or a subclass of it.
        target.mImgSkipAdvertise = (TextView) finder.castView(view, R.id.img_advertise_skip, "field 'mImgSkipAdvertise'");
        view = (View) finder.findRequiredView(source, R.id.img_splash_zw_logo, "field 'mImgZwLogo'");
        target.mImgZwLogo = (ImageView) finder.castView(view, R.id.img_splash_zw_logo, "field 'mImgZwLogo'");
        view = (View) finder.findRequiredView(source, R.id.app_store, "field 'mImgStoreLogo'");
        target.mImgStoreLogo = (ImageView) finder.castView(view, R.id.app_store, "field 'mImgStoreLogo'");
    }

    /**
     * Clears all five view references the inject method set.
     */
    @Override public void reset(T target) {
        target.mImgAdvertise = null;
        target.mImgOverlay = null;
        target.mImgSkipAdvertise = null;
        target.mImgZwLogo = null;
        target.mImgStoreLogo = null;
    }
}
