/*
 * Bundles an EventDetail with a CustomerEventFollower, an EventApply, an applyStatus code and a
 * leaderId string.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerEventFollower;
import com.bj8264.alvetor.android.models.entity.EventApply;
import com.bj8264.alvetor.android.models.entity.EventDetail;

public class ResultEventDetail {
	
	private EventDetail detail;
	private CustomerEventFollower follower;
	private EventApply apply;
	/**
	 * A plain int whose codes are not defined here; it reads 0 until setApplyStatus runs.
	 */
	private int applyStatus;
	/**
	 * Kept as a String; nothing here checks it against the detail or follower objects.
	 */
	private String leaderId;
	
	
	public EventDetail getDetail() {
		return detail;
	}
	public void setDetail(EventDetail detail) {
		this.detail = detail;
	}
	
	public EventApply getApply() {
		return apply;
	}
	public void setApply(EventApply apply) {
		this.apply = apply;
	}
	
	public CustomerEventFollower getFollower() {
		return follower;
	}
	public void setFollower(CustomerEventFollower follower) {
		this.follower = follower;
	}
	
	public int getApplyStatus() {
		return applyStatus;
	}
	public void setApplyStatus(int applyStatus) {
		this.applyStatus = applyStatus;
	}
	public String getLeaderId() {
		return leaderId;
	}
	public void setLeaderId(String leaderId) {
		this.leaderId = leaderId;
	}
	
	
}
