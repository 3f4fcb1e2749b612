package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IWrite extends INetBase {
    public void sendResult(int replyId);
    public void setReplyId(Long replyId);
}
