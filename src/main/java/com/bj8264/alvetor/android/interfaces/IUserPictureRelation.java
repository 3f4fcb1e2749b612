package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.UserPictureRelation;

public interface IUserPictureRelation extends INetBase {
    public void setNext(String next);
    public void mapPut(Long index, UserPictureRelation pictureWithLabels);
}
