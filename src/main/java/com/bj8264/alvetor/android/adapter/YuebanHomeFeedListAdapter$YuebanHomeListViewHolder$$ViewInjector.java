/*
 * Binds the feed row holder to its views: inject looks up each of the ten view ids under source
 * and assigns the cast view to the matching holder field, and reset sets the same ten fields back
 * to null.
 */
package com.bj8264.alvetor.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class YuebanHomeFeedListAdapter$YuebanHomeListViewHolder$$ViewInjector<T extends YuebanHomeFeedListAdapter.YuebanHomeListViewHolder> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws when an id is missing from source, so the row layout must contain
     * all ten views. The quoted strings only name the field in that error message. castView then
     * casts the found view to the type of the field it is assigned to.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.mIvMore = finder.castView((View) finder.findRequiredView(source, R.id.iv_yueban_more, "field 'mIvMore'"), R.id.iv_yueban_more, "field 'mIvMore'");
        target.userHeadPicture = finder.castView((View) finder.findRequiredView(source, R.id.circle_imageview_user_head_picture, "field 'userHeadPicture'"), R.id.circle_imageview_user_head_picture, "field 'userHeadPicture'");
        target.tvNickname = finder.castView((View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
        target.ivUserSex = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_sex, "field 'ivUserSex'"), R.id.iv_user_sex, "field 'ivUserSex'");
        target.content = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'content'"), R.id.tv_content, "field 'content'");
        target.journeyDate = finder.castView((View) finder.findRequiredView(source, R.id.item_yue_selected_journey_date, "field 'journeyDate'"), R.id.item_yue_selected_journey_date, "field 'journeyDate'");
        target.realLocation = finder.castView((View) finder.findRequiredView(source, R.id.write_my_location, "field 'realLocation'"), R.id.write_my_location, "field 'realLocation'");
        // The three picture slots are looked up by their own ids in the same way as the other
        // fields, so a layout with fewer picture views fails here.
        target.picture0 = finder.castView((View) finder.findRequiredView(source, R.id.netimage_widget_pic_first_line0, "field 'p0'"), R.id.netimage_widget_pic_first_line0, "field 'p0'");
        target.picture1 = finder.castView((View) finder.findRequiredView(source, R.id.netimage_widget_pic_first_line1, "field 'p1'"), R.id.netimage_widget_pic_first_line1, "field 'p1'");
        target.picture2 = finder.castView((View) finder.findRequiredView(source, R.id.netimage_widget_pic_first_line2, "field 'p2'"), R.id.netimage_widget_pic_first_line2, "field 'p2'");
    }

    /**
     * Clears every field that inject set, so the holder no longer refers to the row's views. The
     * holder must be injected again before those fields are read.
     */
    @Override public void reset(T target) {
        target.mIvMore = null;
        target.userHeadPicture = null;
        target.tvNickname = null;
        target.ivUserSex = null;
        target.content = null;
        target.journeyDate = null;
        target.realLocation = null;
        target.picture0 = null;
        target.picture1 = null;
        target.picture2 = null;
    }
}
