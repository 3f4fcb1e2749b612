/*
 * Carries one entity of the class DaoSession registers with MineCustomerFeedDao, using the same
 * twenty-one fields, types and constructor parameter order as HomeCustomerFeed. The two classes
 * share no supertype, so an object of one cannot be used as the other, and moving a row across
 * means copying each field. Since the session finds a DAO by entity class, the class chosen
 * decides which DAO handles the object.
 */
package de.greenrobot.dao;

/**
 * Declaring the constructors above the fields changes nothing: the fields have no initialisers, so
 * all start null before any constructor body runs.
 */
public class MineCustomerFeed {

	public MineCustomerFeed() {
	}

	/**
	 * Sets only the key; every other field stays null.
	 */
	public MineCustomerFeed(Long id) {
		this.id = id;
	}

	/**
	 * Takes the fields by position in declaration order, id first and pinned last. Many neighbours
	 * share a type, so a swapped pair such as replyCount and retweetReplyCount compiles and
	 * silently lands in the wrong fields.
	 */
	public MineCustomerFeed(Long id, Integer dataType, Long feedId, Long retweetId, Long authorId, Long retweetAuthorId, Long draftId, Long praiseId, Integer praiseCount, Integer forwardCount, Integer replyCount, Integer retweetPriseCount, Integer retweetForwardCount, Integer retweetReplyCount, String pictureListId, String retweetPictureListId, String remark, Integer relationType, Integer oppositeRelationType, Integer type, Boolean pinned) {
		this.id = id;
		this.dataType = dataType;
		this.feedId = feedId;
		this.retweetId = retweetId;
		this.authorId = authorId;
		this.retweetAuthorId = retweetAuthorId;
		this.draftId = draftId;
		this.praiseId = praiseId;
		this.praiseCount = praiseCount;
		this.forwardCount = forwardCount;
		this.replyCount = replyCount;
		this.retweetPriseCount = retweetPriseCount;
		this.retweetForwardCount = retweetForwardCount;
		this.retweetReplyCount = retweetReplyCount;
		this.pictureListId = pictureListId;
		this.retweetPictureListId = retweetPictureListId;
		this.remark = remark;
		this.relationType = relationType;
		this.oppositeRelationType = oppositeRelationType;
		this.type = type;
		this.pinned = pinned;
	}

	// 本地数据库id
	private Long id;

	// 数据类型
	private Integer dataType;

	/**
	 * Every field is a wrapper type, so unset values are null, and unboxing one, as in arithmetic
	 * on a count, throws a NullPointerException.
	 */
	private Long feedId;

	private Long retweetId;

	private Long authorId;

	private Long retweetAuthorId;

	private Long draftId;

	private Long praiseId;

	/**
	 * Counts are null, not 0, when a row is built through either short constructor.
	 */
	private Integer praiseCount;

	private Integer forwardCount;

	private Integer replyCount;

	private Integer retweetPriseCount;

	private Integer retweetForwardCount;

	private Integer retweetReplyCount;

	/**
	 * A String that this class stores without parsing or checking.
	 */
	private String pictureListId;

	private String retweetPictureListId;

	private String remark;

	private Integer relationType;

	private Integer oppositeRelationType;

	private Integer type;

	/**
	 * Three-valued: true, false, or null when never set.
	 */
	private Boolean pinned;

	/**
	 * Accessors are direct field reads and writes with no validation; a setter accepts null and
	 * overwrites any earlier value.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getDataType() {
		return dataType;
	}

	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}

	public Long getFeedId() {
		return feedId;
	}

	public void setFeedId(Long feedId) {
		this.feedId = feedId;
	}

	public Long getRetweetId() {
		return retweetId;
	}

	public void setRetweetId(Long retweetId) {
		this.retweetId = retweetId;
	}

	public Long getAuthorId() {
		return authorId;
	}

	public void setAuthorId(Long authorId) {
		this.authorId = authorId;
	}

	public Long getRetweetAuthorId() {
		return retweetAuthorId;
	}

	public void setRetweetAuthorId(Long retweetAuthorId) {
		this.retweetAuthorId = retweetAuthorId;
	}

	public Long getDraftId() {
		return draftId;
	}

	public void setDraftId(Long draftId) {
		this.draftId = draftId;
	}

	public Long getPraiseId() {
		return praiseId;
	}

	public void setPraiseId(Long praiseId) {
		this.praiseId = praiseId;
	}

	public Integer getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(Integer praiseCount) {
		this.praiseCount = praiseCount;
	}

	public Integer getForwardCount() {
		return forwardCount;
	}

	public void setForwardCount(Integer forwardCount) {
		this.forwardCount = forwardCount;
	}

	public Integer getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(Integer replyCount) {
		this.replyCount = replyCount;
	}

	public Integer getRetweetPriseCount() {
		return retweetPriseCount;
	}

	public void setRetweetPriseCount(Integer retweetPriseCount) {
		this.retweetPriseCount = retweetPriseCount;
	}

	public Integer getRetweetForwardCount() {
		return retweetForwardCount;
	}

	public void setRetweetForwardCount(Integer retweetForwardCount) {
		this.retweetForwardCount = retweetForwardCount;
	}

	public Integer getRetweetReplyCount() {
		return retweetReplyCount;
	}

	public void setRetweetReplyCount(Integer retweetReplyCount) {
		this.retweetReplyCount = retweetReplyCount;
	}

	public String getPictureListId() {
		return pictureListId;
	}

	public void setPictureListId(String pictureListId) {
		this.pictureListId = pictureListId;
	}

	public String getRetweetPictureListId() {
		return retweetPictureListId;
	}

	public void setRetweetPictureListId(String retweetPictureListId) {
		this.retweetPictureListId = retweetPictureListId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * Gives back the Boolean itself, so callers must test for null before treating it as a
	 * condition.
	 */
	public Boolean getPinned() {
		return pinned;
	}

	public void setPinned(Boolean pinned) {
		this.pinned = pinned;
	}

}
