// Stand-in for com.easemob.chat.EMChatOptions (EaseMob chat SDK, a closed SDK no registry
// serves): the signed-in user's notification settings and the groups whose messages are received
// without a notice.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatOptions {

    private boolean notificationEnable = true;
    private boolean notifyBySoundAndVibrate = true;
    private boolean noticeBySound = true;
    private boolean noticedByVibrate = true;
    private boolean useSpeaker = true;
    private boolean acceptInvitationAlways = true;
    private List<String> receiveNoNotifyGroup;

    public boolean getNotificationEnable() {
        return notificationEnable;
    }

    public void setNotificationEnable(boolean enable) {
        notificationEnable = enable;
    }

    public boolean getNotifyBySoundAndVibrate() {
        return notifyBySoundAndVibrate;
    }

    public void setNotifyBySoundAndVibrate(boolean enable) {
        notifyBySoundAndVibrate = enable;
    }

    public boolean getNoticedBySound() {
        return noticeBySound;
    }

    public void setNoticeBySound(boolean enable) {
        noticeBySound = enable;
    }

    public boolean getNoticedByVibrate() {
        return noticedByVibrate;
    }

    public void setNoticedByVibrate(boolean enable) {
        noticedByVibrate = enable;
    }

    public boolean getUseSpeaker() {
        return useSpeaker;
    }

    public void setUseSpeaker(boolean enable) {
        useSpeaker = enable;
    }

    public boolean getAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }

    public void setAcceptInvitationAlways(boolean accept) {
        acceptInvitationAlways = accept;
    }

    /** The ids of groups whose messages arrive without a notice; null until one is set. */
    public List<String> getReceiveNoNotifyGroup() {
        return receiveNoNotifyGroup == null ? null : new ArrayList<String>(receiveNoNotifyGroup);
    }

    public void setReceiveNotNoifyGroup(List<String> groupIds) {
        receiveNoNotifyGroup = groupIds == null ? null : new ArrayList<String>(groupIds);
    }
}
