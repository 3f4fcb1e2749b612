package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

/**
 * The user's last position, sent to the server.
 */
public class Orientation implements Serializable {

	private static final long serialVersionUID = 1L;

	private long userId;
	private int state;
	private double lng;
	private double lat;
	private String sex;

	public Orientation() {
	}

	public Orientation(long userId, int state, double lng, double lat, String sex) {
		this.userId = userId;
		this.state = state;
		this.lng = lng;
		this.lat = lat;
		this.sex = sex;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

}
