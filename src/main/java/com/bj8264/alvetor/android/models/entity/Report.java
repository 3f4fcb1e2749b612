package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

/**
 * A report of a feed (type 0) or a reply (type 2) with the chosen reason.
 */
public class Report implements Serializable {

	private static final long serialVersionUID = 1L;

	private int reason;
	private long userId;
	private Long sourceId;
	private int type;

	public Report() {
	}

	public Report(int reason, long userId, Long sourceId, int type) {
		this.reason = reason;
		this.userId = userId;
		this.sourceId = sourceId;
		this.type = type;
	}

	public int getReason() {
		return reason;
	}

	public void setReason(int reason) {
		this.reason = reason;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public Long getSourceId() {
		return sourceId;
	}

	public void setSourceId(Long sourceId) {
		this.sourceId = sourceId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
