package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IUploadFeedPicDistributeResult extends INetBase {
    public void setRequestResult(Object result, String message, int code, int uniqueIdOfRequest);
}
