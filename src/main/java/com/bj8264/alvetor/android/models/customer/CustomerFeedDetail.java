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
 * One feed with everything its detail screen shows: pictures, topics, supplements, the users who
 * praised it, and for a question whether the current user follows it.
 */
public class CustomerFeedDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private Feed feed;
	private UserBasic author;
	private ArrayList<Picture> pictureList;
	private Feed retweet;
	private UserBasic retweetAuthor;
	private ArrayList<Picture> retweetPictureList;
	private List<Topic> topicEntryList;
	private List<FeedSupply> feedSupplyList;
	private List<UserBasic> praisedUserList;
	private long praiseId;
	private int praiseCount;
	private int forwardCount;
	private int replyCount;
	private Long attentionId;
	private Integer isAttentioned;
	private String activitieId;
	private String activitieKeyWord;
	private String activitieTitle;
	private Integer interestActivitieCount;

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

	public List<UserBasic> getPraisedUserList() {
		return praisedUserList;
	}

	public void setPraisedUserList(List<UserBasic> praisedUserList) {
		this.praisedUserList = praisedUserList;
	}

	public long getPraiseId() {
		return praiseId;
	}

	public void setPraiseId(long praiseId) {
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

	public Long getAttentionId() {
		return attentionId;
	}

	public void setAttentionId(Long attentionId) {
		this.attentionId = attentionId;
	}

	public Integer getIsAttentioned() {
		return isAttentioned;
	}

	public void setIsAttentioned(Integer isAttentioned) {
		this.isAttentioned = isAttentioned;
	}

	public String getActivitieId() {
		return activitieId;
	}

	public void setActivitieId(String activitieId) {
		this.activitieId = activitieId;
	}

	public String getActivitieKeyWord() {
		return activitieKeyWord;
	}

	public void setActivitieKeyWord(String activitieKeyWord) {
		this.activitieKeyWord = activitieKeyWord;
	}

	public String getActivitieTitle() {
		return activitieTitle;
	}

	public void setActivitieTitle(String activitieTitle) {
		this.activitieTitle = activitieTitle;
	}

	public Integer getInterestActivitieCount() {
		return interestActivitieCount;
	}

	public void setInterestActivitieCount(Integer interestActivitieCount) {
		this.interestActivitieCount = interestActivitieCount;
	}

}
