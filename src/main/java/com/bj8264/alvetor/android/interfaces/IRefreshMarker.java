package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IRefreshMarker extends INetBase{
    public void refreshMarker(String picUrl);
}
