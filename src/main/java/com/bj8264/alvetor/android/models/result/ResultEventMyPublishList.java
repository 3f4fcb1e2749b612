/*
 * Holds an EventDetail list under myActList together with a next string.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.entity.EventDetail;

import java.util.List;

public class ResultEventMyPublishList {
	
	/**
	 * ResultEventMyReleaseList uses the same getter names but holds EventMyRelease items.
	 */
	private List<EventDetail> myActList;
	private String next;
	
	
	public List<EventDetail> getMyActList() {
		return myActList;
	}
	public void setMyActList(List<EventDetail> myActList) {
		this.myActList = myActList;
	}
	public String getNext() {
		return next;
	}
	public void setNext(String next) {
		this.next = next;
	}
	
	
	
}
