package de.greenrobot.dao;


/**
 * One row of the cached reply notices; the parts are kept in their own tables.
 */
public class MsgCenterReply {

	private Long id;
	private Long replyId;
	private Long userId;
	private Long picId;
	private Long feedId;
	private Long toReplyId;
	private Long toReplyUserId;

	public MsgCenterReply() {
	}

	public MsgCenterReply(Long id, Long replyId, Long userId, Long picId, Long feedId, Long toReplyId, Long toReplyUserId) {
		this.id = id;
		this.replyId = replyId;
		this.userId = userId;
		this.picId = picId;
		this.feedId = feedId;
		this.toReplyId = toReplyId;
		this.toReplyUserId = toReplyUserId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getReplyId() {
		return replyId;
	}

	public void setReplyId(Long replyId) {
		this.replyId = replyId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getPicId() {
		return picId;
	}

	public void setPicId(Long picId) {
		this.picId = picId;
	}

	public Long getFeedId() {
		return feedId;
	}

	public void setFeedId(Long feedId) {
		this.feedId = feedId;
	}

	public Long getToReplyId() {
		return toReplyId;
	}

	public void setToReplyId(Long toReplyId) {
		this.toReplyId = toReplyId;
	}

	public Long getToReplyUserId() {
		return toReplyUserId;
	}

	public void setToReplyUserId(Long toReplyUserId) {
		this.toReplyUserId = toReplyUserId;
	}

}
