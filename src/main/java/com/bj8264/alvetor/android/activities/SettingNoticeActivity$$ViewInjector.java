/*
 * Binds the seven views SettingNoticeActivity uses: five switch images, the do-not-disturb row and
 * its time text. inject finds each required view by resource id in the source, casts it to the
 * field's type and stores it in the target, using the quoted field name in any failure. A layout
 * missing any of these ids makes inject fail at the first one not found. reset clears all seven
 * fields.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class SettingNoticeActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.SettingNoticeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageview_reply_praise, "field 'mIvReplyPraise'");
    target.mIvReplyPraise = finder.castView(view, R.id.imageview_reply_praise, "field 'mIvReplyPraise'");
    view = finder.findRequiredView(source, R.id.imageview_refer_me_feed_list, "field 'mIvReferMeFeedList'");
    target.mIvReferMeFeedList = finder.castView(view, R.id.imageview_refer_me_feed_list, "field 'mIvReferMeFeedList'");
    view = finder.findRequiredView(source, R.id.imageview_yueban_helper, "field 'mIvYuebanHelper'");
    target.mIvYuebanHelper = finder.castView(view, R.id.imageview_yueban_helper, "field 'mIvYuebanHelper'");
    view = finder.findRequiredView(source, R.id.imageview_group_helper, "field 'mIvGroupHelper'");
    target.mIvGroupHelper = finder.castView(view, R.id.imageview_group_helper, "field 'mIvGroupHelper'");
    view = finder.findRequiredView(source, R.id.imageview_chat, "field 'mIvChat'");
    target.mIvChat = finder.castView(view, R.id.imageview_chat, "field 'mIvChat'");
    // The row and its time text are bound separately; the activity listens for clicks on the row,
    // and the text only displays the hours.
    view = finder.findRequiredView(source, R.id.linearlayout_do_not_disturb, "field 'mLlDoNotDisturb'");
    target.mLlDoNotDisturb = finder.castView(view, R.id.linearlayout_do_not_disturb, "field 'mLlDoNotDisturb'");
    view = finder.findRequiredView(source, R.id.textview_no_disturb_time, "field 'mTvNoDisturbTime'");
    target.mTvNoDisturbTime = finder.castView(view, R.id.textview_no_disturb_time, "field 'mTvNoDisturbTime'");
  }

  /**
   * Sets every bound field back to null so the target holds no views.
   */
  @Override public void reset(T target) {
    target.mIvReplyPraise = null;
    target.mIvReferMeFeedList = null;
    target.mIvYuebanHelper = null;
    target.mIvGroupHelper = null;
    target.mIvChat = null;
    target.mLlDoNotDisturb = null;
    target.mTvNoDisturbTime = null;
  }
}
