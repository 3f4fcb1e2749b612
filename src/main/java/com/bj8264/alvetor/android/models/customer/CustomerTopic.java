/*
 * Carries a Topic with its Picture, feed counts, a praise count and an advertisement Picture. The
 * constructor fills the topic, both feed counts and the picture; praiseCount and
 * advertisementPicture stay null until their setters run.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.Topic;

public class CustomerTopic {

	private Topic topicEntry;
	
	private Picture pictureEntry;
		
	/**
	 * Boxed counts may be null; feedCount and todayFeedCount hold whatever the constructor
	 * received, including null.
	 */
	private Integer praiseCount;
	
	private Integer todayFeedCount;
	
	private Integer feedCount;
	
	private Picture advertisementPicture;
	
	/**
	 * Declaring this constructor removes the default no-argument one, so every instance needs
	 * these four values; feedCount comes before todayFeedCount here, unlike the field order.
	 */
	public CustomerTopic(Topic topicEntry, Integer feedCount, Integer todayFeedCount, Picture pictureEntry) {
		this.topicEntry = topicEntry;
		this.feedCount = feedCount;
		this.todayFeedCount = todayFeedCount;
		this.pictureEntry = pictureEntry;
	}
	
	public Topic getTopicEntry() {
		return topicEntry;
	}

	public void setTopicEntry(Topic topicEntry) {
		this.topicEntry = topicEntry;
	}

	public Picture getPictureEntry() {
		return pictureEntry;
	}

	public void setPictureEntry(Picture pictureEntry) {
		this.pictureEntry = pictureEntry;
	}

	public Integer getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(Integer praiseCount) {
		this.praiseCount = praiseCount;
	}

	public Integer getTodayFeedCount() {
		return todayFeedCount;
	}

	public void setTodayFeedCount(Integer todayFeedCount) {
		this.todayFeedCount = todayFeedCount;
	}

	public Integer getFeedCount() {
		return feedCount;
	}

	public void setFeedCount(Integer feedCount) {
		this.feedCount = feedCount;
	}

	public Picture getAdvertisementPicture() {
		return advertisementPicture;
	}

	public void setAdvertisementPicture(Picture advertisementPicture) {
		this.advertisementPicture = advertisementPicture;
	}
	
}
