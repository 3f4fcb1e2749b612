/*
 * Binds each view field of the follower-list row holder to its child view in the inflated row, for
 * the annotation-based ButterKnife library. inject looks up 14 ids in the source view, casts each
 * view to the field's declared type and assigns it to the holder, while reset sets the same 14
 * fields back to null. The CellViewHolder constructor's ButterKnife.inject call reaches this class
 * by its name, so renaming either the holder or this injector breaks binding.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.RoundRectImageView;

/**
 * UI绑定
 */
public class EventFollowersAdapter$CellViewHolder$$ViewInjector<T extends EventFollowersAdapter.CellViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each pair looks the view up first and then casts it; the quoted field name is used only in
     * the error message when the id is missing from the layout or the view has another type. The
     * views are required, so a row layout without any one of these ids fails at holder creation.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_distance_and_time, "field 'mLlDistanceAndTime'");
        target.mLlDistanceAndTime = finder.castView(view, R.id.layout_distance_and_time, "field 'mLlDistanceAndTime'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.textview_user_apply_status, "field 'mTvUserApplyStatus'");
        target.mTvUserApplyStatus = finder.castView(view, R.id.textview_user_apply_status, "field 'mTvUserApplyStatus'");
        view = finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = finder.castView(view, R.id.description, "field 'description'");
        view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
        target.distance = finder.castView(view, R.id.distance, "field 'distance'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.text_widget_person_info_mark1, "field 'mark1'");
        target.mark1 = finder.castView(view, R.id.text_widget_person_info_mark1, "field 'mark1'");
        view = finder.findRequiredView(source, R.id.text_widget_person_info_mark2, "field 'mark2'");
        target.mark2 = finder.castView(view, R.id.text_widget_person_info_mark2, "field 'mark2'");
        view = finder.findRequiredView(source, R.id.text_widget_person_info_mark3, "field 'mark3'");
        target.mark3 = finder.castView(view, R.id.text_widget_person_info_mark3, "field 'mark3'");
        view = finder.findRequiredView(source, R.id.layout_widget_person_info_mark, "field 'mMarkLayout'");
        target.mMarkLayout = finder.castView(view, R.id.layout_widget_person_info_mark, "field 'mMarkLayout'");
        view = finder.findRequiredView(source, R.id.progress_widget_user_unit_status, "field 'mPbFollow'");
        target.mPbFollow = finder.castView(view, R.id.progress_widget_user_unit_status, "field 'mPbFollow'");
        view = finder.findRequiredView(source, R.id.iv_widget_user_unit_status, "field 'mImgFollow'");
        target.mImgFollow = finder.castView(view, R.id.iv_widget_user_unit_status, "field 'mImgFollow'");
        view = finder.findRequiredView(source, R.id.user_unit_status, "field 'mRelativeFollow'");
        target.mRelativeFollow = finder.castView(view, R.id.user_unit_status, "field 'mRelativeFollow'");
    }

    /**
     * Drops every reference taken in inject so the holder no longer keeps the row's views; the
     * fields are null afterwards until inject runs again.
     */
    @Override public void reset(T target) {
        target.mLlDistanceAndTime = null;
        target.name = null;
        target.avatar = null;
        target.mTvUserApplyStatus = null;
        target.description = null;
        target.distance = null;
        target.time = null;
        target.mark1 = null;
        target.mark2 = null;
        target.mark3 = null;
        target.mMarkLayout = null;
        target.mPbFollow = null;
        target.mImgFollow = null;
        target.mRelativeFollow = null;
    }
}
