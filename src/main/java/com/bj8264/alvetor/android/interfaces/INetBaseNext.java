package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface INetBaseNext extends INetBase {
    public void setNext(String next);
}
