/*
 * Groups a Praise with a UserBasic, a Picture, a Feed, a remark string, a second Picture and a
 * Reply. Each field is independent and may be null, since nothing here requires any of them.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.Praise;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.UserBasic;

public class CustomerPraise {

	private Praise praise;

	private UserBasic userBasic;
	
	/**
	 * picture and firstFeedPic are separate fields; setting one does not touch the other.
	 */
	private Picture picture;
	
	private Feed feed;
	
	private String remark;
	
	private Picture firstFeedPic;
	
	private Reply reply;
	
	public Praise getPraise() {
		return praise;
	}

	public void setPraise(Praise praise) {
		this.praise = praise;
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

	public Reply getReply() {
		return reply;
	}

	public void setReply(Reply reply) {
		this.reply = reply;
	}
	
}
