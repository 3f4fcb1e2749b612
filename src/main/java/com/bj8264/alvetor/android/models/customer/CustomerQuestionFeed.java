/*
 * Bundles a Feed with its author, one Reply held as answer and that answer's author, plus reply
 * and praise counts, two totals and a cache marker. Each value is stored and returned unchanged;
 * nothing is counted or checked here.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; changing the fields
 * changes it.
 */
public class CustomerQuestionFeed implements Serializable{

	private Feed feed;
	
	private UserBasic author;
	
	private Reply answer;
	
	/**
	 * replyCount and praisedCount are Integer and may be null, while the two totals below are int
	 * and default to 0.
	 */
	private Integer replyCount;
	
	private Integer praisedCount;
	
	private UserBasic answerAuthor;
	
	private int totalFeedCount;
	
	private int totalFeedPraisedCount;
	
	/**
	 * Boolean object with three states: null when unset, TRUE or FALSE; using it directly in an if
	 * throws NullPointerException while it is null.
	 */
	private Boolean isCacheData;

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

	public Reply getAnswer() {
		return answer;
	}

	public void setAnswer(Reply answer) {
		this.answer = answer;
	}

	public Integer getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(Integer replyCount) {
		this.replyCount = replyCount;
	}

	public Integer getPraisedCount() {
		return praisedCount;
	}

	public void setPraisedCount(Integer praisedCount) {
		this.praisedCount = praisedCount;
	}

	public UserBasic getAnswerAuthor() {
		return answerAuthor;
	}

	public void setAnswerAuthor(UserBasic answerAuthor) {
		this.answerAuthor = answerAuthor;
	}

	public int getTotalFeedCount() {
		return totalFeedCount;
	}

	public void setTotalFeedCount(int totalFeedCount) {
		this.totalFeedCount = totalFeedCount;
	}

	public int getTotalFeedPraisedCount() {
		return totalFeedPraisedCount;
	}

	public void setTotalFeedPraisedCount(int totalFeedPraisedCount) {
		this.totalFeedPraisedCount = totalFeedPraisedCount;
	}

	public Boolean getIsCacheData() {
		return isCacheData;
	}

	public void setIsCacheData(Boolean isCacheData) {
		this.isCacheData = isCacheData;
	}
	
}
