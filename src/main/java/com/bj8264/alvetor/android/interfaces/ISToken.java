package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface ISToken extends INetBase{
    public void setSToken(String sToken);
}
