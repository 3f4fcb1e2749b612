package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

/**
 * The push binding of this device for a user.
 */
public class PushHelper implements Serializable {

	private static final long serialVersionUID = 1L;

	private long userId;
	private String pushId;
	private String channelId;
	private int osType;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getPushId() {
		return pushId;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public int getOsType() {
		return osType;
	}

	public void setOsType(int osType) {
		this.osType = osType;
	}

}
