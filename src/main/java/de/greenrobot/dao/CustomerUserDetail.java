package de.greenrobot.dao;


/**
 * Cached counts and relation of a user, with the time they were saved.
 */
public class CustomerUserDetail {

	private Long userId;
	private Integer relationType;
	private Integer oppositeRelationType;
	private Integer followCount;
	private Integer fansCount;
	private Integer praiseCount;
	private Integer feedCount;
	private String remark;
	private String timestamp;

	public CustomerUserDetail() {
	}

	public CustomerUserDetail(Long userId, Integer relationType, Integer oppositeRelationType, Integer followCount, Integer fansCount, Integer praiseCount, Integer feedCount, String remark, String timestamp) {
		this.userId = userId;
		this.relationType = relationType;
		this.oppositeRelationType = oppositeRelationType;
		this.followCount = followCount;
		this.fansCount = fansCount;
		this.praiseCount = praiseCount;
		this.feedCount = feedCount;
		this.remark = remark;
		this.timestamp = timestamp;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getRelationType() {
		return relationType;
	}

	public void setRelationType(Integer relationType) {
		this.relationType = relationType;
	}

	public Integer getOppositeRelationType() {
		return oppositeRelationType;
	}

	public void setOppositeRelationType(Integer oppositeRelationType) {
		this.oppositeRelationType = oppositeRelationType;
	}

	public Integer getFollowCount() {
		return followCount;
	}

	public void setFollowCount(Integer followCount) {
		this.followCount = followCount;
	}

	public Integer getFansCount() {
		return fansCount;
	}

	public void setFansCount(Integer fansCount) {
		this.fansCount = fansCount;
	}

	public Integer getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(Integer praiseCount) {
		this.praiseCount = praiseCount;
	}

	public Integer getFeedCount() {
		return feedCount;
	}

	public void setFeedCount(Integer feedCount) {
		this.feedCount = feedCount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

}
