/*
 * Binds the sixteen views of PublishEventActivity's layout to that activity's package-private
 * fields, and later clears them again. inject runs once the content view exists and fills every
 * field. reset undoes it by nulling the same fields. Both methods use the same set of ids, so any
 * field added to the activity with @InjectView needs a matching pair of lines in inject and a null
 * assignment in reset.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class PublishEventActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.PublishEventActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is handled in two steps: findRequiredView looks the id up in source, then castView
   * converts the result to the field's declared type. The quoted description names the field, so a
   * failed lookup or cast reports which field it was. A required view that is missing throws, and
   * every field after it is left unassigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The network image view and the plain image view share the cover slot. The activity shows one
    // and hides the other, depending on whether the cover comes from a URL or from a local file.
    view = finder.findRequiredView(source, R.id.networkimageview_event_cover_pic, "field 'mNetWorkIvCoverPic'");
    target.mNetWorkIvCoverPic = finder.castView(view, R.id.networkimageview_event_cover_pic, "field 'mNetWorkIvCoverPic'");
    view = finder.findRequiredView(source, R.id.imageview_event_cover_pic, "field 'mIvEventCoverPic'");
    target.mIvEventCoverPic = finder.castView(view, R.id.imageview_event_cover_pic, "field 'mIvEventCoverPic'");
    view = finder.findRequiredView(source, R.id.imageview_upload_event_cover_pic, "field 'mIvUploadEventCoverPic'");
    target.mIvUploadEventCoverPic = finder.castView(view, R.id.imageview_upload_event_cover_pic, "field 'mIvUploadEventCoverPic'");
    view = finder.findRequiredView(source, R.id.textview_upload_cover_pic_title, "field 'mTvUploadEventCoverPicTitle'");
    target.mTvUploadEventCoverPicTitle = finder.castView(view, R.id.textview_upload_cover_pic_title, "field 'mTvUploadEventCoverPicTitle'");
    view = finder.findRequiredView(source, R.id.textview_change_cover_pic, "field 'mTvChangeCoverPic'");
    target.mTvChangeCoverPic = finder.castView(view, R.id.textview_change_cover_pic, "field 'mTvChangeCoverPic'");
    view = finder.findRequiredView(source, R.id.linearlayout_event_play, "field 'mLlEventPlay'");
    target.mLlEventPlay = finder.castView(view, R.id.linearlayout_event_play, "field 'mLlEventPlay'");
    view = finder.findRequiredView(source, R.id.imageview_event_play, "field 'mIvEventPlay'");
    target.mIvEventPlay = finder.castView(view, R.id.imageview_event_play, "field 'mIvEventPlay'");
    view = finder.findRequiredView(source, R.id.linearlayout_event_basic_situation, "field 'mLlEventBasicSituation'");
    target.mLlEventBasicSituation = finder.castView(view, R.id.linearlayout_event_basic_situation, "field 'mLlEventBasicSituation'");
    view = finder.findRequiredView(source, R.id.imageview_event_basic_situation, "field 'mIvEventBasicSituation'");
    target.mIvEventBasicSituation = finder.castView(view, R.id.imageview_event_basic_situation, "field 'mIvEventBasicSituation'");
    view = finder.findRequiredView(source, R.id.linearlayout_mark_collect_place, "field 'mLlMarkCollectPlace'");
    target.mLlMarkCollectPlace = finder.castView(view, R.id.linearlayout_mark_collect_place, "field 'mLlMarkCollectPlace'");
    view = finder.findRequiredView(source, R.id.imageview_mark_collect_place, "field 'mIvMarkCollectPlace'");
    target.mIvMarkCollectPlace = finder.castView(view, R.id.imageview_mark_collect_place, "field 'mIvMarkCollectPlace'");
    view = finder.findRequiredView(source, R.id.linearlayout_event_time_setting, "field 'mLlEventTimeSetting'");
    target.mLlEventTimeSetting = finder.castView(view, R.id.linearlayout_event_time_setting, "field 'mLlEventTimeSetting'");
    view = finder.findRequiredView(source, R.id.imageview_event_time_setting, "field 'mIvEventTimeSetting'");
    target.mIvEventTimeSetting = finder.castView(view, R.id.imageview_event_time_setting, "field 'mIvEventTimeSetting'");
    view = finder.findRequiredView(source, R.id.linearlayout_event_detail, "field 'mLlEventDetail'");
    target.mLlEventDetail = finder.castView(view, R.id.linearlayout_event_detail, "field 'mLlEventDetail'");
    view = finder.findRequiredView(source, R.id.imageview_event_detail, "field 'mIvEventDetail'");
    target.mIvEventDetail = finder.castView(view, R.id.imageview_event_detail, "field 'mIvEventDetail'");
    view = finder.findRequiredView(source, R.id.textview_publish_event, "field 'mTvPublishEvent'");
    target.mTvPublishEvent = finder.castView(view, R.id.textview_publish_event, "field 'mTvPublishEvent'");
  }

  /**
   * reset clears exactly the fields that inject sets, so the target stops referring to the views.
   * Any field read after reset is null.
   */
  @Override public void reset(T target) {
    target.mNetWorkIvCoverPic = null;
    target.mIvEventCoverPic = null;
    target.mIvUploadEventCoverPic = null;
    target.mTvUploadEventCoverPicTitle = null;
    target.mTvChangeCoverPic = null;
    target.mLlEventPlay = null;
    target.mIvEventPlay = null;
    target.mLlEventBasicSituation = null;
    target.mIvEventBasicSituation = null;
    target.mLlMarkCollectPlace = null;
    target.mIvMarkCollectPlace = null;
    target.mLlEventTimeSetting = null;
    target.mIvEventTimeSetting = null;
    target.mLlEventDetail = null;
    target.mIvEventDetail = null;
    target.mTvPublishEvent = null;
  }
}
