package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class Attention implements Serializable {

	private static final long serialVersionUID = 1L;

	private long userId;
	private Long attentionTo;
	private int type;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public Long getAttentionTo() {
		return attentionTo;
	}

	public void setAttentionTo(Long attentionTo) {
		this.attentionTo = attentionTo;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
