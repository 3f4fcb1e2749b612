package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.models.entity.SelectPicture;

import java.util.List;

public interface IUpYunUploadSingleFinished {
    public void onUpYunUploadSingleFinished(ISendFeed sendFeed, String name, int type, String description, String tags,
                                            String uploadKey, String url, int status, String remark,
                                            List<SelectPicture> list, long uuid, String path, Double lat, Double lon,
                                            Long feedId, String title, String format, int page );
}
