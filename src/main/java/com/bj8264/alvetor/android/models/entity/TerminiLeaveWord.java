package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class TerminiLeaveWord implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private long userId;
	private Long terminiId;
	private String context;
	private String createTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public Long getTerminiId() {
		return terminiId;
	}

	public void setTerminiId(Long terminiId) {
		this.terminiId = terminiId;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
