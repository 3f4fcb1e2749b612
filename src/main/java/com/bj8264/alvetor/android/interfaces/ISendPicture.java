package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.SelectPicture;

import java.util.List;

public interface ISendPicture extends INetBase {
    public void AddPictureDone(long id, String name, int type, String description, String tags,
                               String uploadKey, String url, int status, String remark,
                               List<SelectPicture> list, String path, Double lat, Double lon,
                               Long feedId, String title);
}
