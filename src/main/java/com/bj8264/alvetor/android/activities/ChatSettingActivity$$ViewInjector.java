/*
 * Links ChatSettingActivity's view fields to views found by resource id in the given source, and
 * routes clicks on five of them to the activity's no-argument handler methods. The inject method
 * sets fourteen fields. The reset method nulls the same fourteen fields. Every lookup is required,
 * so inject can only succeed once the source already holds a layout containing all fourteen ids.
 * If any id is absent, or a view has the wrong type, the lookup fails and names the field in the
 * description string.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.widget.HorizontalListView;

/**
 * The bound T lets this injector fill fields on ChatSettingActivity or any subclass, because every
 * assignment goes through the target's declared field types.
 */
public class ChatSettingActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.ChatSettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Each step is a pair: findRequiredView locates the view in source, then castView converts it to
   * the field's declared type. The description string is used only to build the error message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // This one variable is reassigned for each id. A click listener must be attached while it
    // still holds that id's view, before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.rl_group_member_count, "field 'mGroupMemberCountLayout'");
    target.mGroupMemberCountLayout = finder.castView(view, R.id.rl_group_member_count, "field 'mGroupMemberCountLayout'");
    view = finder.findRequiredView(source, R.id.rl_group_name, "field 'mGroupNameLayout'");
    target.mGroupNameLayout = finder.castView(view, R.id.rl_group_name, "field 'mGroupNameLayout'");
    // A single lookup serves both the field and the click binding, which is why the description
    // names a field and a method.
    view = finder.findRequiredView(source, R.id.rl_switch_block_groupmsg, "field 'mGroupMsgBlock' and method 'groupMsgBlockListener'");
    target.mGroupMsgBlock = finder.castView(view, R.id.rl_switch_block_groupmsg, "field 'mGroupMsgBlock'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
    // click has been cleared on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view p0 is dropped because the activity handler takes no parameters.
          target.groupMsgBlockListener();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_group_notification, "field 'mGroupNotificationLayout'");
    target.mGroupNotificationLayout = finder.castView(view, R.id.ll_group_notification, "field 'mGroupNotificationLayout'");
    view = finder.findRequiredView(source, R.id.lv_group_member, "field 'mGroupMemberListView'");
    target.mGroupMemberListView = finder.castView(view, R.id.lv_group_member, "field 'mGroupMemberListView'");
    view = finder.findRequiredView(source, R.id.tv_group_member_count, "field 'mGroupMemberCount'");
    target.mGroupMemberCount = finder.castView(view, R.id.tv_group_member_count, "field 'mGroupMemberCount'");
    view = finder.findRequiredView(source, R.id.tv_group_invite, "field 'mGroupInvite' and method 'groupInviteListener'");
    target.mGroupInvite = finder.castView(view, R.id.tv_group_invite, "field 'mGroupInvite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.groupInviteListener();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'mGroupName'");
    target.mGroupName = finder.castView(view, R.id.tv_group_name, "field 'mGroupName'");
    view = finder.findRequiredView(source, R.id.tv_group_share, "field 'mGroupShare' and method 'groupShareListener'");
    target.mGroupShare = finder.castView(view, R.id.tv_group_share, "field 'mGroupShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.groupShareListener();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_clean_cache, "field 'mGroupCleanCache' and method 'groupCleanCacheListener'");
    target.mGroupCleanCache = finder.castView(view, R.id.tv_clean_cache, "field 'mGroupCleanCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.groupCleanCacheListener();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_group_exit, "field 'mGroupExit' and method 'groupExitListener'");
    target.mGroupExit = finder.castView(view, R.id.tv_group_exit, "field 'mGroupExit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.groupExitListener();
        }
      });
    // This icon and the next one are the two states of the notification switch; the activity shows
    // one and hides the other.
    view = finder.findRequiredView(source, R.id.iv_switch_open_notification, "field 'mGroupMuteNoticationOpen'");
    target.mGroupMuteNoticationOpen = finder.castView(view, R.id.iv_switch_open_notification, "field 'mGroupMuteNoticationOpen'");
    view = finder.findRequiredView(source, R.id.iv_switch_close_notification, "field 'mGroupMuteNoticationClose'");
    target.mGroupMuteNoticationClose = finder.castView(view, R.id.iv_switch_close_notification, "field 'mGroupMuteNoticationClose'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'loaddingPB'");
    target.loaddingPB = finder.castView(view, R.id.progressBar, "field 'loaddingPB'");
  }

  /**
   * Clears every field that inject set, so the activity stops holding those views. Click listeners
   * already attached to the views are left in place.
   */
  @Override public void reset(T target) {
    target.mGroupMemberCountLayout = null;
    target.mGroupNameLayout = null;
    target.mGroupMsgBlock = null;
    target.mGroupNotificationLayout = null;
    target.mGroupMemberListView = null;
    target.mGroupMemberCount = null;
    target.mGroupInvite = null;
    target.mGroupName = null;
    target.mGroupShare = null;
    target.mGroupCleanCache = null;
    target.mGroupExit = null;
    target.mGroupMuteNoticationOpen = null;
    target.mGroupMuteNoticationClose = null;
    target.loaddingPB = null;
  }
}
