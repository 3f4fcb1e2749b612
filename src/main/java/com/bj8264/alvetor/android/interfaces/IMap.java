package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.SimpleFeed;
import com.bj8264.alvetor.android.models.entity.SimplePic;

import java.util.ArrayList;

public interface IMap extends INetBase {
    public void setSimplePicList(ArrayList<SimplePic> simpleList);
    public void setSimpleFeedList(ArrayList<SimpleFeed> simpleList);
}
