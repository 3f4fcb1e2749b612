/*
 * Holds an EventMyRelease list under myActList together with a next string.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.entity.EventMyRelease;

import java.util.List;

public class ResultEventMyReleaseList {
	
	/**
	 * Uses the same accessor names as ResultEventMyPublishList, but the elements are
	 * EventMyRelease, not EventDetail.
	 */
	private List<EventMyRelease> myActList;
	private String next;
	
	
	public List<EventMyRelease> getMyActList() {
		return myActList;
	}
	public void setMyActList(List<EventMyRelease> myActList) {
		this.myActList = myActList;
	}
	public String getNext() {
		return next;
	}
	public void setNext(String next) {
		this.next = next;
	}
	
	
	
}
