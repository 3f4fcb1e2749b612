package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.User;
import java.io.Serializable;

/**
 * A user's profile with the counts and the follow relation to the current user.
 */
public class CustomerUserDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private User personalInfo;
	private int relationType;
	private int oppositeRelationType;
	private int followCount;
	private int fansCount;
	private int praiseCount;
	private int feedCount;
	private int feedPraisedCount;
	private int questionAndAnswerCount;
	private int answerPraisedCount;
	private String remark;

	public User getPersonalInfo() {
		return personalInfo;
	}

	public void setPersonalInfo(User personalInfo) {
		this.personalInfo = personalInfo;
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

	public int getFollowCount() {
		return followCount;
	}

	public void setFollowCount(int followCount) {
		this.followCount = followCount;
	}

	public int getFansCount() {
		return fansCount;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public int getFeedCount() {
		return feedCount;
	}

	public void setFeedCount(int feedCount) {
		this.feedCount = feedCount;
	}

	public int getFeedPraisedCount() {
		return feedPraisedCount;
	}

	public void setFeedPraisedCount(int feedPraisedCount) {
		this.feedPraisedCount = feedPraisedCount;
	}

	public int getQuestionAndAnswerCount() {
		return questionAndAnswerCount;
	}

	public void setQuestionAndAnswerCount(int questionAndAnswerCount) {
		this.questionAndAnswerCount = questionAndAnswerCount;
	}

	public int getAnswerPraisedCount() {
		return answerPraisedCount;
	}

	public void setAnswerPraisedCount(int answerPraisedCount) {
		this.answerPraisedCount = answerPraisedCount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
