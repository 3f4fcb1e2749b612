/*
 * Pairs a list of EventDetail objects with a next string so both travel together; this wrapper
 * itself is not Parcelable.
 */
package com.bj8264.alvetor.android.models.entity;

import java.util.List;

public class EventList {
	private List<EventDetail> actList;

	private String next;

	public List<EventDetail> getActList() {
		return actList;
	}

	public void setActList(List<EventDetail> actList) {
		this.actList = actList;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}
}
