package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IUploadHeadIcon extends INetBase {
    public void setUrl(String url);
}
