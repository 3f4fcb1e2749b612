/*
 * Binds each view field of RecommendNearUserAdapter.CellViewHolder to its view in an inflated row,
 * and clears those fields again. inject looks up every field's view by resource id in the source,
 * casts it to the field's declared type and stores it in the holder. reset sets the same fifteen
 * fields back to null. ButterKnife.inject, called in the holder's constructor, finds this class by
 * its name and runs inject, so the fields are filled before the adapter reads them.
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
 * The type bound lets the same injector fill a CellViewHolder or any subclass of it, since every
 * assignment targets a field declared on CellViewHolder.
 */
public class RecommendNearUserAdapter$CellViewHolder$$ViewInjector<T extends RecommendNearUserAdapter.CellViewHolder> implements ButterKnife.Injector<T> {

    /**
     * Every lookup is required, so a row layout missing any of these fifteen ids makes injection
     * fail with an error that carries the quoted field description, rather than leaving a null
     * field.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The first call only finds the view; castView then converts it to the field's type and
        // reports the same description if the types do not match.
        view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = (View) finder.findRequiredView(source, R.id.description, "field 'description'");
        target.description = finder.castView(view, R.id.description, "field 'description'");
        view = (View) finder.findRequiredView(source, R.id.distance, "field 'distance'");
        target.distance = finder.castView(view, R.id.distance, "field 'distance'");
        view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = (View) finder.findRequiredView(source, R.id.text_widget_person_info_mark1, "field 'mark1'");
        target.mark1 = finder.castView(view, R.id.text_widget_person_info_mark1, "field 'mark1'");
        view = (View) finder.findRequiredView(source, R.id.text_widget_person_info_mark2, "field 'mark2'");
        target.mark2 = finder.castView(view, R.id.text_widget_person_info_mark2, "field 'mark2'");
        view = (View) finder.findRequiredView(source, R.id.text_widget_person_info_mark3, "field 'mark3'");
        target.mark3 = finder.castView(view, R.id.text_widget_person_info_mark3, "field 'mark3'");
        view = (View) finder.findRequiredView(source, R.id.layout_widget_person_info_mark, "field 'mMarkLayout'");
        target.mMarkLayout = finder.castView(view, R.id.layout_widget_person_info_mark, "field 'mMarkLayout'");
        view = (View) finder.findRequiredView(source, R.id.progress_widget_user_unit_status, "field 'mPbFollow'");
        target.mPbFollow = finder.castView(view, R.id.progress_widget_user_unit_status, "field 'mPbFollow'");
        view = (View) finder.findRequiredView(source, R.id.iv_widget_user_unit_status, "field 'mImgFollow'");
        target.mImgFollow = finder.castView(view, R.id.iv_widget_user_unit_status, "field 'mImgFollow'");
        view = (View) finder.findRequiredView(source, R.id.user_unit_status, "field 'mRelativeFollow'");
        target.mRelativeFollow = finder.castView(view, R.id.user_unit_status, "field 'mRelativeFollow'");
        // The last three fields come from the age and sex part of the row and follow the same
        // find-then-cast pattern as the person-info fields above.
        view = (View) finder.findRequiredView(source, R.id.row_near_user_lay_sex, "field 'layAgeSex'");
        target.layAgeSex = finder.castView(view, R.id.row_near_user_lay_sex, "field 'layAgeSex'");
        view = (View) finder.findRequiredView(source, R.id.row_near_user_tvw_age, "field 'tvwAge'");
        target.tvwAge = finder.castView(view, R.id.row_near_user_tvw_age, "field 'tvwAge'");
        view = (View) finder.findRequiredView(source, R.id.row_near_user_image_sex, "field 'sex'");
        target.sex = finder.castView(view, R.id.row_near_user_image_sex, "field 'sex'");
    }

    /**
     * Nulling every field releases the row's views from the holder; the fields must be injected
     * again before the adapter can use them.
     */
    @Override public void reset(T target) {
        target.name = null;
        target.avatar = null;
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
        target.layAgeSex=null;
        target.tvwAge=null;
        target.sex=null;
    }
}
