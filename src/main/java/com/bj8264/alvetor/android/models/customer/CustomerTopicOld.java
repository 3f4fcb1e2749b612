/*
 * Wraps a TopicOld with a favourite flag and two feed counts held as ints that default to 0; only
 * the overall feed count has a getter.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.TopicOld;

public class CustomerTopicOld {
	private TopicOld topicOld;
	
	private int isFavorite;
	
	private int todayFeedCount;
	
	private int feedCount;

	public int getFeedCount() {
		return feedCount;
	}

}
