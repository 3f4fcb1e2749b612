package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class EventChangeCity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fid;
	private String name;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
