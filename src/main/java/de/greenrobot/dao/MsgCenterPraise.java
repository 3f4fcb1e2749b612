package de.greenrobot.dao;


/**
 * One row of the cached praise notices; the parts are kept in their own tables.
 */
public class MsgCenterPraise {

	private Long id;
	private Long praiseId;
	private Long userId;
	private Long picId;
	private Long feedId;

	public MsgCenterPraise() {
	}

	public MsgCenterPraise(Long id, Long praiseId, Long userId, Long picId, Long feedId) {
		this.id = id;
		this.praiseId = praiseId;
		this.userId = userId;
		this.picId = picId;
		this.feedId = feedId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPraiseId() {
		return praiseId;
	}

	public void setPraiseId(Long praiseId) {
		this.praiseId = praiseId;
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

}
