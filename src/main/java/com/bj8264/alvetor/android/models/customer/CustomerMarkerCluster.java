/*
 * Holds state for one cluster of map points: three int flags, lists of feed ids and picture URLs,
 * an AMap 2D LatLngBounds.Builder, a count and a list of arbitrary objects, all stored as given.
 */
package com.bj8264.alvetor.android.models.customer;

import com.amap.api.maps2d.model.LatLngBounds;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerMarkerCluster implements Serializable {

	private int flag;
	
	private int feedFlag;
	
	private int picFlag;
	
	private ArrayList<String> feedIdList;
	
	private ArrayList<String> picUrlList;
	
	/**
	 * Held by reference, so points added to this builder after setBuilder are included when a
	 * caller later builds bounds from getBuilder.
	 */
	private LatLngBounds.Builder builder;
	
	/**
	 * Set on its own and not kept in step with the sizes of feedIdList, picUrlList or objectList.
	 */
	private int num;
	
	private ArrayList<Object> objectList;
	
	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getFlag() {
		return this.flag;
	}

	public void setFeedFlag(int feedFlag) {
		this.feedFlag = feedFlag;
	}
	
	public void setFeedIdList(ArrayList<String> feedIdList) {
		this.feedIdList = feedIdList;
	}
	
	public ArrayList<String> getFeedIdList() {
		return feedIdList;
	}

	public void setPicFlag(int picFlag) {
		this.picFlag = picFlag;
	}
	
	public void setPicUrlList(ArrayList<String> picUrlList) {
		this.picUrlList = picUrlList;
	}
	
	public ArrayList<String> getPicUrlList() {
		return picUrlList;
	}

	public void setBuilder(LatLngBounds.Builder builder) {
		this.builder = builder;
	}
	
	public LatLngBounds.Builder getBuilder() {
		return this.builder;
	}

	public void setNum(int num) {
		this.num = num;
	}
	
	public int getNum() {
		return this.num;
	}

	public ArrayList<Object> getObjectList() {
		return objectList;
	}

	public void setObjectList(ArrayList<Object> objectList) {
		this.objectList = objectList;
	}

}
