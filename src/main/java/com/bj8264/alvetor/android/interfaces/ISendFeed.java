package com.bj8264.alvetor.android.interfaces;

import android.content.Context;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.SelectPicture;

import java.util.List;

public interface ISendFeed extends INetBase {
    public void setFeedId(Long feedId1, long feedId, String title, String content, List<SelectPicture> pictureList, int type, int sourceCode);

    public void onCancel(long feedId, String title, String content, int type, String path, String uploadPath, String distribute, String token, List<SelectPicture> pictureList, long draftId, String eventName);

    public void deleteDraftById(Context context, long draftId);
}
