package com.bj8264.alvetor.android.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class YuebanUserFragment$$ViewInjector<T extends YuebanUserFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Fails if the id is missing from the layout. The text names the field in that error, and
      // castView checks the view's type.
      view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
      target.swipeContainer = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
      view = finder.findRequiredView(source, R.id.rv_list, "field 'rvUser'");
      target.rvUser = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvUser'");
      view = finder.findRequiredView(source, R.id.list_empty_text, "field 'emptyText'");
      target.emptyText = (TextView) finder.castView(view, R.id.list_empty_text, "field 'emptyText'");
      view = finder.findRequiredView(source, R.id.img_list_empty, "field 'emptyImg'");
      target.emptyImg = (ImageView) finder.castView(view, R.id.img_list_empty, "field 'emptyImg'");
      view = finder.findRequiredView(source, R.id.linear_lay_hint, "field 'hintLayout'");
      target.hintLayout = (LinearLayout) finder.castView(view, R.id.linear_lay_hint, "field 'hintLayout'");
      view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadLayout'");
      target.loadLayout = (LinearLayout) finder.castView(view, R.id.layout_loading, "field 'loadLayout'");
      view = finder.findRequiredView(source, R.id.progress_loading, "field 'loadProgress'");
      target.loadProgress = (ProgressBar) finder.castView(view, R.id.progress_loading, "field 'loadProgress'");
    }

    /**
     * Nulls every field bound in inject. Keep both lists in step when a field is added.
     */
    @Override public void reset(T target) {
      target.swipeContainer = null;
      target.rvUser = null;
      target.emptyText = null;
      target.emptyImg = null;
      target.hintLayout = null;
      target.loadLayout = null;
      target.loadProgress = null;
    }
  }
