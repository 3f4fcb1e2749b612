package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IUnreadCount extends INetBase{
    public void setReplyCount(int replyCount);
    public void setLikeCount(int likeCount);
    public void setFollowerCount(int followerCount);
    public void setAtCount(int atCount);
    public void setEventCount(int eventCount);
}
