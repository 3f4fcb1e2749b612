package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

/**
 * A praise of a feed, picture or reply. Stored in the PRAISE table.
 */
public class Praise implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private Long userId;
	private Long sourceId;
	private Long toUserId;
	private Long replyId;
	private Integer type;
	private String time;

	public Praise() {
	}

	public Praise(long id, Long userId, Long sourceId, Long toUserId, Long replyId, Integer type, String time) {
		this.id = id;
		this.userId = userId;
		this.sourceId = sourceId;
		this.toUserId = toUserId;
		this.replyId = replyId;
		this.type = type;
		this.time = time;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getSourceId() {
		return sourceId;
	}

	public void setSourceId(Long sourceId) {
		this.sourceId = sourceId;
	}

	public Long getToUserId() {
		return toUserId;
	}

	public void setToUserId(Long toUserId) {
		this.toUserId = toUserId;
	}

	public Long getReplyId() {
		return replyId;
	}

	public void setReplyId(Long replyId) {
		this.replyId = replyId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
