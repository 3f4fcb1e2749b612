package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class YuebanFilterRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String destinationName;
	private Long filterAreaId;
	private String departureName;
	private String beginTime;
	private String endTime;
	private int sex;

	public String getDestinationName() {
		return destinationName;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	public Long getFilterAreaId() {
		return filterAreaId;
	}

	public void setFilterAreaId(Long filterAreaId) {
		this.filterAreaId = filterAreaId;
	}

	public String getDepartureName() {
		return departureName;
	}

	public void setDepartureName(String departureName) {
		this.departureName = departureName;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

}
