package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class EventFollower implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;
	private String username;
	private String avatar;
	private String content;
	private String distance;
	private String lastRequestTime;
	private String relationType;
	private String tabs;
	private Integer usertype;
	private Integer applystatus;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLastRequestTime() {
		return lastRequestTime;
	}

	public void setLastRequestTime(String lastRequestTime) {
		this.lastRequestTime = lastRequestTime;
	}

	public String getRelationType() {
		return relationType;
	}

	public void setRelationType(String relationType) {
		this.relationType = relationType;
	}

	public String getTabs() {
		return tabs;
	}

	public void setTabs(String tabs) {
		this.tabs = tabs;
	}

	public Integer getUsertype() {
		return usertype;
	}

	public void setUsertype(Integer usertype) {
		this.usertype = usertype;
	}

	public Integer getApplystatus() {
		return applystatus;
	}

	public void setApplystatus(Integer applystatus) {
		this.applystatus = applystatus;
	}

}
