/*
 * Gathers a Reply with its UserBasic, a Picture, a Feed, a second Reply as answer, a third as
 * toReply with its own UserBasic, a remark and another Picture. All are stored and returned as
 * given with no checks.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding or
 * removing fields changes it.
 */
public class CustomerReply implements Serializable{

	private Reply reply;

	private UserBasic userBasic;
	
	private Picture picture;
	
	private Feed feed;
	
	/**
	 * reply, answer and toReply are three distinct Reply slots; setting one leaves the others
	 * unchanged, so each one needed must be filled separately.
	 */
	private Reply answer;
	
	private Reply toReply;
	
	/**
	 * Separate from userBasic; the two UserBasic fields are set independently.
	 */
	private UserBasic toReplyUserBasic;
	
	private String remark;
	
	private Picture firstFeedPic;

	public Reply getReply() {
		return reply;
	}

	public void setReply(Reply reply) {
		this.reply = reply;
	}

	public UserBasic getUserBasic() {
		return userBasic;
	}

	public void setUserBasic(UserBasic userBasic) {
		this.userBasic = userBasic;
	}

	public Picture getPicture() {
		return picture;
	}

	public void setPicture(Picture picture) {
		this.picture = picture;
	}

	public Feed getFeed() {
		return feed;
	}

	public void setFeed(Feed feed) {
		this.feed = feed;
	}

	public Reply getAnswer() {
		return answer;
	}

	public void setAnswer(Reply answer) {
		this.answer = answer;
	}

	public Reply getToReply() {
		return toReply;
	}

	public void setToReply(Reply toReply) {
		this.toReply = toReply;
	}

	public UserBasic getToReplyUserBasic() {
		return toReplyUserBasic;
	}

	public void setToReplyUserBasic(UserBasic toReplyUserBasic) {
		this.toReplyUserBasic = toReplyUserBasic;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Picture getFirstFeedPic() {
		return firstFeedPic;
	}

	public void setFirstFeedPic(Picture firstFeedPic) {
		this.firstFeedPic = firstFeedPic;
	}
	
}
