package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.Picture;

import java.util.ArrayList;

public interface IPictureList extends INetBase {
    public void listAddAll(ArrayList<Picture> pictureList);

    public void listClear();
}
