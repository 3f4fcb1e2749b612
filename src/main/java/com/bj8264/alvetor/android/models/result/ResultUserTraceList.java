/*
 * Holds a SimplePic list and a SimpleFeed list; only the feed list has a setter, so the picture
 * list is assigned nowhere in this class and its getter returns whatever was placed in the field
 * from outside.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.entity.SimpleFeed;
import com.bj8264.alvetor.android.models.entity.SimplePic;

import java.util.ArrayList;

public class ResultUserTraceList{

	private ArrayList<SimplePic> simplePicList;

	public ArrayList<SimpleFeed> getSimpleFeedList() {
		return simpleFeedList;
	}

	public void setSimpleFeedList(ArrayList<SimpleFeed> simpleFeedList) {
		this.simpleFeedList = simpleFeedList;
	}

	private ArrayList<SimpleFeed> simpleFeedList;

	public ArrayList<SimplePic> getSimplePicList() {
		return simplePicList;
	}

}
