package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

/**
 * A note added to a feed after it was posted.
 */
public class FeedSupply implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long feedId;
	private String content;
	private String createTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getFeedId() {
		return feedId;
	}

	public void setFeedId(Long feedId) {
		this.feedId = feedId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
