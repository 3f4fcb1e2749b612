package com.bj8264.alvetor.android.models.entity;

import android.content.Context;
import com.bj8264.alvetor.android.utils.Utils;
import java.io.Serializable;

/**
 * A reply to a feed, picture or reply (sourceId), or an answer to a question. Stored in the REPLY table.
 */
public class Reply implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long userId;
	private Long sourceId;
	private Long toUserId;
	private Integer type;
	private String content;
	private Long replyId;
	private Long answerId;
	private String time;
	private Integer state;

	public Reply() {
	}

	public Reply(Long id, Long userId, Long sourceId, Long toUserId, Integer type, String content, Long replyId, Long answerId, String time, Integer state) {
		this.id = id;
		this.userId = userId;
		this.sourceId = sourceId;
		this.toUserId = toUserId;
		this.type = type;
		this.content = content;
		this.replyId = replyId;
		this.answerId = answerId;
		this.time = time;
		this.state = state;
	}

	/** A new reply by the current user. */
	public Reply(Context context, String content, Long sourceId, Long toUserId, int type) {
		this(context, content, sourceId, toUserId, type, null, null);
	}

	/** A new reply by the current user to the reply replyId, under the answer answerId. */
	public Reply(Context context, String content, Long sourceId, Long toUserId, int type, Long replyId, Long answerId) {
		this.userId = Utils.getCurrentUserId(context);
		this.content = content;
		this.sourceId = sourceId;
		this.toUserId = toUserId;
		this.type = type;
		this.replyId = replyId;
		this.answerId = answerId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getReplyId() {
		return replyId;
	}

	public void setReplyId(Long replyId) {
		this.replyId = replyId;
	}

	public Long getAnswerId() {
		return answerId;
	}

	public void setAnswerId(Long answerId) {
		this.answerId = answerId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

}
