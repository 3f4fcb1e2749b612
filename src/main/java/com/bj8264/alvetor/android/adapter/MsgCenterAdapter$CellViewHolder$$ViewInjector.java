package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.CircleImageView;

/**
 * ButterKnife finds this injector by name, so the name must be the holder's binary name followed
 * by "$$ViewInjector".
 */
public class MsgCenterAdapter$CellViewHolder$$ViewInjector<T extends MsgCenterAdapter.CellViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent. The quoted field name only labels that
        // error.
        view = finder.findRequiredView(source, R.id.msg_item_container, "field 'container'");
        // castView checks the view type and names the field in the failure.
        target.container = (RelativeLayout) finder.castView(view, R.id.msg_item_container, "field 'container'");
        view = finder.findRequiredView(source, R.id.msg_item_avatar, "field 'avatar'");
        target.avatar = (CircleImageView) finder.castView(view, R.id.msg_item_avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.msg_item_unread_number, "field 'unreadLabel'");
        target.unreadLabel = (TextView) finder.castView(view, R.id.msg_item_unread_number, "field 'unreadLabel'");
        view = finder.findRequiredView(source, R.id.msg_item_unread_number_no_figures, "field 'unreadLabelNoFigures'");
        target.unreadLabelNoFigures = (TextView) finder.castView(view, R.id.msg_item_unread_number_no_figures, "field 'unreadLabelNoFigures'");
        view = finder.findRequiredView(source, R.id.msg_item_name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.msg_item_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.msg_item_time, "field 'time'");
        target.time = (TextView) finder.castView(view, R.id.msg_item_time, "field 'time'");
        view = finder.findRequiredView(source, R.id.msg_item_content, "field 'message'");
        target.message = (TextView) finder.castView(view, R.id.msg_item_content, "field 'message'");
        view = finder.findRequiredView(source, R.id.msg_item_state, "field 'msgState'");
        target.msgState = (ImageView) finder.castView(view, R.id.msg_item_state, "field 'msgState'");
    }

    /**
     * Clears every field bound in inject. Both lists must stay in step when a view is added or
     * removed.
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
