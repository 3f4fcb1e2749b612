package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface ISendEventEnroll extends INetBase {
    public void setApplyId(Long applyId);
}
