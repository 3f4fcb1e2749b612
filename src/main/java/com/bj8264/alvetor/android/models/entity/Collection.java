package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class Collection implements Serializable {

	private static final long serialVersionUID = 1L;

	private long userId;
	private Long sourceId;
	private int type;

	public Collection() {
	}

	public Collection(long userId, Long sourceId, int type) {
		this.userId = userId;
		this.sourceId = sourceId;
		this.type = type;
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
