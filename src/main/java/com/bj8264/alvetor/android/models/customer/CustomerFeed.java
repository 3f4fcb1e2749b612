package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.FeedSupply;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.Topic;
import com.bj8264.alvetor.android.models.entity.UserBasic;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A feed as the lists show it: the feed with its author, pictures, topics and counts, the current
 * user's praise (praiseId > 0 when praised) and follow relation to the author.
 */
public class CustomerFeed implements Serializable {

	private static final long serialVersionUID = 1L;

	private Feed feed;
	private UserBasic author;
	private ArrayList<Picture> pictureList;
	private Feed retweet;
	private UserBasic retweetAuthor;
	private ArrayList<Picture> retweetPictureList;
	private List<Topic> topicEntryList;
	private List<FeedSupply> feedSupplyList;
	private long draftId;
	private Long praiseId = 0L;
	private int praiseCount;
	private int forwardCount;
	private int replyCount;
	private int retweetPriseCount;
	private int retweetForwardCount;
	private int retweetReplyCount;
	private int relationType;
	private int oppositeRelationType;
	private int listType;
	private String remark;
	private String distance;
	private int browserCount;
	private int collecttionCount;
	private Integer totalFeedCount;
	private Integer totalFeedPraisedCount;
	private Boolean isFollowStatusProgressShow;

	/** Sets the praise id; 0 means the current user has not praised the feed. */
	public void setPraiseId(long praiseId) {
		this.praiseId = praiseId;
	}

	public Feed getFeed() {
		return feed;
	}

	public void setFeed(Feed feed) {
		this.feed = feed;
	}

	public UserBasic getAuthor() {
		return author;
	}

	public void setAuthor(UserBasic author) {
		this.author = author;
	}

	public ArrayList<Picture> getPictureList() {
		return pictureList;
	}

	public void setPictureList(ArrayList<Picture> pictureList) {
		this.pictureList = pictureList;
	}

	public Feed getRetweet() {
		return retweet;
	}

	public void setRetweet(Feed retweet) {
		this.retweet = retweet;
	}

	public UserBasic getRetweetAuthor() {
		return retweetAuthor;
	}

	public void setRetweetAuthor(UserBasic retweetAuthor) {
		this.retweetAuthor = retweetAuthor;
	}

	public ArrayList<Picture> getRetweetPictureList() {
		return retweetPictureList;
	}

	public void setRetweetPictureList(ArrayList<Picture> retweetPictureList) {
		this.retweetPictureList = retweetPictureList;
	}

	public List<Topic> getTopicEntryList() {
		return topicEntryList;
	}

	public void setTopicEntryList(List<Topic> topicEntryList) {
		this.topicEntryList = topicEntryList;
	}

	public List<FeedSupply> getFeedSupplyList() {
		return feedSupplyList;
	}

	public void setFeedSupplyList(List<FeedSupply> feedSupplyList) {
		this.feedSupplyList = feedSupplyList;
	}

	public long getDraftId() {
		return draftId;
	}

	public void setDraftId(long draftId) {
		this.draftId = draftId;
	}

	public Long getPraiseId() {
		return praiseId;
	}

	public void setPraiseId(Long praiseId) {
		this.praiseId = praiseId;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public int getForwardCount() {
		return forwardCount;
	}

	public void setForwardCount(int forwardCount) {
		this.forwardCount = forwardCount;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public int getRetweetPriseCount() {
		return retweetPriseCount;
	}

	public void setRetweetPriseCount(int retweetPriseCount) {
		this.retweetPriseCount = retweetPriseCount;
	}

	public int getRetweetForwardCount() {
		return retweetForwardCount;
	}

	public void setRetweetForwardCount(int retweetForwardCount) {
		this.retweetForwardCount = retweetForwardCount;
	}

	public int getRetweetReplyCount() {
		return retweetReplyCount;
	}

	public void setRetweetReplyCount(int retweetReplyCount) {
		this.retweetReplyCount = retweetReplyCount;
	}

	public int getRelationType() {
		return relationType;
	}

	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}

	public int getOppositeRelationType() {
		return oppositeRelationType;
	}

	public void setOppositeRelationType(int oppositeRelationType) {
		this.oppositeRelationType = oppositeRelationType;
	}

	public int getListType() {
		return listType;
	}

	public void setListType(int listType) {
		this.listType = listType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public int getBrowserCount() {
		return browserCount;
	}

	public void setBrowserCount(int browserCount) {
		this.browserCount = browserCount;
	}

	public int getCollecttionCount() {
		return collecttionCount;
	}

	public void setCollecttionCount(int collecttionCount) {
		this.collecttionCount = collecttionCount;
	}

	public Integer getTotalFeedCount() {
		return totalFeedCount;
	}

	public void setTotalFeedCount(Integer totalFeedCount) {
		this.totalFeedCount = totalFeedCount;
	}

	public Integer getTotalFeedPraisedCount() {
		return totalFeedPraisedCount;
	}

	public void setTotalFeedPraisedCount(Integer totalFeedPraisedCount) {
		this.totalFeedPraisedCount = totalFeedPraisedCount;
	}

	public Boolean getIsFollowStatusProgressShow() {
		return isFollowStatusProgressShow;
	}

	public void setIsFollowStatusProgressShow(Boolean isFollowStatusProgressShow) {
		this.isFollowStatusProgressShow = isFollowStatusProgressShow;
	}

}
