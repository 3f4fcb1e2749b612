package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.UserBasic;

public interface IRefreshReferPeople extends INetBase {
    public void plusReferPeople(UserBasic userBasic);
    public void minusReferPeople(UserBasic userBasic);
}
