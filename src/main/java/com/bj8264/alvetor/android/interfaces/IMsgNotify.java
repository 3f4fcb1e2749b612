package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.UserCoreInfo;

public interface IMsgNotify extends INetBase {
    public void addMsgNotify(UserCoreInfo msgNotify);
}
