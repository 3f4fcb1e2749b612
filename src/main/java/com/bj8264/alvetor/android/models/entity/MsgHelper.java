/*
 * Holds the summary for one category of messages: an unread count, a title, the last message text
 * and its time, and a MsgHelperType naming the category. The single constructor sets the title,
 * last message, count and type, and starts the time at 0L. toString prints every field.
 */
package com.bj8264.alvetor.android.models.entity;

/**
 * 关于消息的一些辅助属性
 * 
 */
public class MsgHelper {
	/**
	 * 当前未读消息
	 */
	private Integer unreadMsgCount = 0;

	/**
	 * 消息主体
	 */
	private String title;

	/**
	 * 最后一条消息内容
	 */
	private String lastMsg;

	/**
	 * 最后一条消息的发送时间
	 */
	private Long lastMsgTime;

	/**
	 * 消息的类型
	 */
	private MsgHelperType type;

	/**
	 * Six categories; type is the field that ties an instance to one of them.
	 */
	public enum MsgHelperType {
		PRAISE, REPLY, GROUP, EVENT, PARTNER, CIRCLE
	}

	public Integer getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setUnreadMsgCount(Integer unreadMsgCount) {
		this.unreadMsgCount = unreadMsgCount;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLastMsg() {
		return lastMsg;
	}

	public void setLastMsg(String lastMsg) {
		this.lastMsg = lastMsg;
	}

	public Long getLastMsgTime() {
		return lastMsgTime;
	}

	public void setLastMsgTime(Long lastMsgTime) {
		this.lastMsgTime = lastMsgTime;
	}

	public MsgHelperType getType() {
		return type;
	}

	public void setType(MsgHelperType type) {
		this.type = type;
	}

	public MsgHelper(String _title, String _lastMsg, Integer _unreadMsgCount, MsgHelperType _type) {
		this.title = _title;
		this.lastMsg = _lastMsg;
		// Replaces the field's default of 0 with the argument, which may be null.
		this.unreadMsgCount = _unreadMsgCount;
		this.type = _type;
		// Starts the time at 0L instead of null, so comparing by lastMsgTime does not fail on
		// unboxing before setLastMsgTime is called.
		this.lastMsgTime = 0L;
	}

	@Override
	public String toString() {
		// For count 3, title A, last message B and type REPLY, this yields
		// MsgHelper{unreadMsgCount=3, title='A', lastMsg='B', lastMsgTime=0, type=REPLY}.
		return "MsgHelper{" + "unreadMsgCount=" + unreadMsgCount + ", title='" + title + '\'' + ", lastMsg='"
				+ lastMsg + '\'' + ", lastMsgTime=" + lastMsgTime + ", type=" + type + '}';
	}
}
