package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class EventAudit implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long applyid;
	private Long appuserid;
	private String appusername;
	private String username;
	private String realname;
	private String avatar;
	private String idcard;
	private String message;
	private String mobile;
	private Integer nums;
	private Integer verified;
	private String wechatuserid;

	public Long getApplyid() {
		return applyid;
	}

	public void setApplyid(Long applyid) {
		this.applyid = applyid;
	}

	public Long getAppuserid() {
		return appuserid;
	}

	public void setAppuserid(Long appuserid) {
		this.appuserid = appuserid;
	}

	public String getAppusername() {
		return appusername;
	}

	public void setAppusername(String appusername) {
		this.appusername = appusername;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getNums() {
		return nums;
	}

	public void setNums(Integer nums) {
		this.nums = nums;
	}

	public Integer getVerified() {
		return verified;
	}

	public void setVerified(Integer verified) {
		this.verified = verified;
	}

	public String getWechatuserid() {
		return wechatuserid;
	}

	public void setWechatuserid(String wechatuserid) {
		this.wechatuserid = wechatuserid;
	}

}
