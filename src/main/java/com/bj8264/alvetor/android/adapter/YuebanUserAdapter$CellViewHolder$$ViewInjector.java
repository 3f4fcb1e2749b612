/*
 * Fills a CellViewHolder's five view fields from the row layout by id. Each lookup is required,
 * and the found view is cast to the field's type. The quoted field name labels the error when a
 * view is missing. reset sets the same fields back to null, dropping the view references.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.bj8264.alvetor.android.R;

public class YuebanUserAdapter$CellViewHolder$$ViewInjector<T extends YuebanUserAdapter.CellViewHolder>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (NetworkImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
    view = (View) finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = (TextView) finder.castView(view, R.id.state, "field 'state'");
    view = (View) finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = (TextView) finder.castView(view, R.id.info, "field 'info'");
    view = (View) finder.findRequiredView(source, R.id.layout_user_info, "field 'userInfo'");
    target.userInfo = (LinearLayout) finder.castView(view, R.id.layout_user_info, "field 'userInfo'");
  }

  @Override
  public void reset(T target) {
    target.name = null;
    target.avatar = null;
    target.state = null;
    target.info = null;
    target.userInfo = null;
  }
}
