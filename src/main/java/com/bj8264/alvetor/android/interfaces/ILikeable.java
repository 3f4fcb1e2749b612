/*
 * Has separate done and failed calls for like and for unlike, and likeDone receives the praise,
 * user and feed ids.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

/**
 * 类说明：点赞接口。
 */
public interface ILikeable extends INetBase{
    public void likeDone(long praiseId, int userId, int feedId);

    public void likeFailed();

    public void unLikeDone(int feedId);

    public void unLikeFailed();
}
