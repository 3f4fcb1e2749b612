package com.bj8264.alvetor.android.models.customer;

import java.io.Serializable;

public class CustomerChatGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private String groupId;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

}
