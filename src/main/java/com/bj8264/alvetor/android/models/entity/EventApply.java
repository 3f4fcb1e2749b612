package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

/**
 * The current user's application to an event; applyid 0 means none.
 */
public class EventApply implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long applyid;
	private Integer verified;

	public Long getApplyid() {
		return applyid;
	}

	public void setApplyid(Long applyid) {
		this.applyid = applyid;
	}

	public Integer getVerified() {
		return verified;
	}

	public void setVerified(Integer verified) {
		this.verified = verified;
	}

}
