package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class Province implements Serializable {

	private static final long serialVersionUID = 1L;

	private String locationCode;
	private String name;

	public String getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
