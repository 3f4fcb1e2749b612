package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

/**
 * Unread count pushed for one message type.
 */
public class NotifyMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private int msgType;
	private int msgCount;

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

}
