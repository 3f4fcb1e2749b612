package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.SimpleFeed;
import com.bj8264.alvetor.android.models.entity.SimplePic;

import java.util.ArrayList;

/**
 * Receives a user's trace: the feeds and the pictures to mark on the map.
 */
public interface IMap extends INetBase {
	public void setSimplePicList(ArrayList<SimplePic> simpleList);
	public void setSimpleFeedList(ArrayList<SimpleFeed> simpleList);
}
