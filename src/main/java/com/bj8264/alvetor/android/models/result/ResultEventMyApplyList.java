/*
 * Holds a list of EventMyApply items with a next string and two Integer counts.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.entity.EventMyApply;

import java.util.List;

public class ResultEventMyApplyList {
	
	private List<EventMyApply> myApply;
	private String next;
	/**
	 * Boxed Integer, so it is null until set. Assigning getApplyNums() or getApplyUnverifies() to
	 * an int while it is null throws NullPointerException.
	 */
	private Integer applyNums;
	private Integer applyUnverifies;
	
	
	public Integer getApplyNums() {
		return applyNums;
	}
	public void setApplyNums(Integer applyNums) {
		this.applyNums = applyNums;
	}
	public Integer getApplyUnverifies() {
		return applyUnverifies;
	}
	public void setApplyUnverifies(Integer applyUnverifies) {
		this.applyUnverifies = applyUnverifies;
	}
	
	public String getNext() {
		return next;
	}
	public void setNext(String next) {
		this.next = next;
	}
	
	public List<EventMyApply> getMyApply() {
		return myApply;
	}
	public void setMyApply(List<EventMyApply> myApply) {
		this.myApply = myApply;
	}
	
	
	
}
