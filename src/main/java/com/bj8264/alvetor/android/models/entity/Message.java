package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

/**
 * Feedback sent from the contact screen.
 */
public class Message implements Serializable {

	private static final long serialVersionUID = 1L;

	private long userId;
	private String content;
	private String qq;
	private String weiXin;
	private String phoneVersion;
	private String phoneSystemVersion;
	private String programVersion;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWeiXin() {
		return weiXin;
	}

	public void setWeiXin(String weiXin) {
		this.weiXin = weiXin;
	}

	public String getPhoneVersion() {
		return phoneVersion;
	}

	public void setPhoneVersion(String phoneVersion) {
		this.phoneVersion = phoneVersion;
	}

	public String getPhoneSystemVersion() {
		return phoneSystemVersion;
	}

	public void setPhoneSystemVersion(String phoneSystemVersion) {
		this.phoneSystemVersion = phoneSystemVersion;
	}

	public String getProgramVersion() {
		return programVersion;
	}

	public void setProgramVersion(String programVersion) {
		this.programVersion = programVersion;
	}

}
