/*
 * Connects each view field of a message-center list row holder to its layout view by id. Each
 * field is looked up with findRequiredView and then cast to its declared type, and reset later
 * clears all eight fields. inject must run before the holder's fields are used, and reset reverses
 * it.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bj8264.alvetor.android.widget.CircleImageView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

/**
 * Binds the annotated views of MsgCenterAdapter.CellViewHolder by id; every one is required.
 */
public class MsgCenterAdapter$CellViewHolder$$ViewInjector<T extends com.bj8264.alvetor.android.adapter.MsgCenterAdapter.CellViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is a pair of calls: findRequiredView fails when the id is not present under
     * source, and castView fails when the view is not of the field's type. The quoted string names
     * the field in those error messages.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.msg_item_container, "field 'container'");
        target.container = (RelativeLayout) finder.castView(view, R.id.msg_item_container, "field 'container'");
        view = (View) finder.findRequiredView(source, R.id.msg_item_avatar, "field 'avatar'");
        target.avatar = (CircleImageView) finder.castView(view, R.id.msg_item_avatar, "field 'avatar'");
        view = (View) finder.findRequiredView(source, R.id.msg_item_unread_number, "field 'unreadLabel'");
        target.unreadLabel = (TextView) finder.castView(view, R.id.msg_item_unread_number, "field 'unreadLabel'");
        // This is a second unread label, separate from unreadLabel and bound to its own id.
        view = (View) finder.findRequiredView(source, R.id.msg_item_unread_number_no_figures, "field 'unreadLabelNoFigures'");
        target.unreadLabelNoFigures = (TextView) finder.castView(view, R.id.msg_item_unread_number_no_figures, "field 'unreadLabelNoFigures'");
        view = (View) finder.findRequiredView(source, R.id.msg_item_name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.msg_item_name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.msg_item_time, "field 'time'");
        target.time = (TextView) finder.castView(view, R.id.msg_item_time, "field 'time'");
        view = (View) finder.findRequiredView(source, R.id.msg_item_content, "field 'message'");
        target.message = (TextView) finder.castView(view, R.id.msg_item_content, "field 'message'");
        view = (View) finder.findRequiredView(source, R.id.msg_item_state, "field 'msgState'");
        target.msgState = (ImageView) finder.castView(view, R.id.msg_item_state, "field 'msgState'");
    }

    /**
     * Sets every field bound by inject back to null, so the holder stops referencing the row's
     * views after unbinding.
     */
    @Override public void reset(T target) {
        target.container = null;
        target.avatar = null;
        target.unreadLabel = null;
        target.unreadLabelNoFigures = null;
        target.name = null;
        target.time = null;
        target.message = null;
        target.msgState = null;
    }
}
