package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class SplashActivity$$ViewInjector<T extends SplashActivity> implements ButterKnife.Injector<T> {
  /**
   * All five views, including mImgStoreLogo, are required. If the layout lacks any of these ids,
   * injection fails before the activity can use them.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_advertise, "field 'mImgAdvertise'");
    target.mImgAdvertise = finder.castView(view, R.id.img_advertise, "field 'mImgAdvertise'");
    view = finder.findRequiredView(source, R.id.img_overlay, "field 'mImgOverlay'");
    target.mImgOverlay = finder.castView(view, R.id.img_overlay, "field 'mImgOverlay'");
    view = finder.findRequiredView(source, R.id.img_advertise_skip, "field 'mImgSkipAdvertise'");
    target.mImgSkipAdvertise = finder.castView(view, R.id.img_advertise_skip, "field 'mImgSkipAdvertise'");
    view = finder.findRequiredView(source, R.id.img_splash_zw_logo, "field 'mImgZwLogo'");
    target.mImgZwLogo = finder.castView(view, R.id.img_splash_zw_logo, "field 'mImgZwLogo'");
    view = finder.findRequiredView(source, R.id.app_store, "field 'mImgStoreLogo'");
    target.mImgStoreLogo = finder.castView(view, R.id.app_store, "field 'mImgStoreLogo'");
  }

  /**
   * Clears all five view references so the target stops holding them after reset.
   */
  @Override public void reset(T target) {
    target.mImgAdvertise = null;
    target.mImgOverlay = null;
    target.mImgSkipAdvertise = null;
    target.mImgZwLogo = null;
    target.mImgStoreLogo = null;
  }
}
