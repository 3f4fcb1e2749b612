package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.EventCoverPic;

public interface ISetEventCoverPic extends INetBase {
    public void setEventCoverPic(EventCoverPic eventCoverPic);
    public void setUploadResult(int resultId);
}
