/*
 * Wraps a NearbyLeaveWord with its author's UserBasic and a browse count.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.NearbyLeaveWord;
import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.io.Serializable;

/**
 * <p>The customer model of nearby leave word.
 */
public class CustomerNearbyLeaveWord implements Serializable {

	private NearbyLeaveWord nearbyLeaveWord;
	
	private UserBasic author;
	
	/**
	 * Integer, so null until set.
	 */
	private Integer browseCount;

	public NearbyLeaveWord getNearbyLeaveWord() {
		return nearbyLeaveWord;
	}

	public void setNearbyLeaveWord(NearbyLeaveWord nearbyLeaveWord) {
		this.nearbyLeaveWord = nearbyLeaveWord;
	}

	public UserBasic getAuthor() {
		return author;
	}

	public void setAuthor(UserBasic author) {
		this.author = author;
	}

	public Integer getBrowseCount() {
		return browseCount;
	}

	public void setBrowseCount(Integer browseCount) {
		this.browseCount = browseCount;
	}
	
}
