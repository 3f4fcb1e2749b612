/*
 * Gathers one response made of a CustomerTopic list, a single CustomerFeed, three
 * CustomerHonorRoll lists and a LongJourney. Each has its own getter and setter, with no checks.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerHonorRoll;
import com.bj8264.alvetor.android.models.customer.CustomerTopic;
import com.bj8264.alvetor.android.models.entity.LongJourney;

import java.util.List;

public class ResultDiscoverPage {

	private List<CustomerTopic> customerTopicList;
	/**
	 * A single feed, not a list, and null until set.
	 */
	private CustomerFeed nvWangCustomerFeed;
	/**
	 * Three lists of the same element type are kept in separate fields, and each setter fills only
	 * its own list. Mixing up the score, replied and praised setters would put data in the wrong
	 * slot without any error.
	 */
	private List<CustomerHonorRoll> scoreCustomerHonorRollList;
	private List<CustomerHonorRoll> repliedCustomerHonorRollList;
	private List<CustomerHonorRoll> praisedCustomerHonorRollList;
	/**
	 * Stored by reference, so getLongJourney returns the same object that was set, or null.
	 */
	private LongJourney longJourney;

	public List<CustomerTopic> getCustomerTopicList() {
		return customerTopicList;
	}

	public void setCustomerTopicList(List<CustomerTopic> customerTopicList) {
		this.customerTopicList = customerTopicList;
	}

	public CustomerFeed getNvWangCustomerFeed() {
		return nvWangCustomerFeed;
	}

	public void setNvWangCustomerFeed(CustomerFeed nvWangCustomerFeed) {
		this.nvWangCustomerFeed = nvWangCustomerFeed;
	}

	public List<CustomerHonorRoll> getScoreCustomerHonorRollList() {
		return scoreCustomerHonorRollList;
	}

	public void setScoreCustomerHonorRollList(
			List<CustomerHonorRoll> scoreCustomerHonorRollList) {
		this.scoreCustomerHonorRollList = scoreCustomerHonorRollList;
	}

	public List<CustomerHonorRoll> getRepliedCustomerHonorRollList() {
		return repliedCustomerHonorRollList;
	}

	public void setRepliedCustomerHonorRollList(
			List<CustomerHonorRoll> repliedCustomerHonorRollList) {
		this.repliedCustomerHonorRollList = repliedCustomerHonorRollList;
	}

	public List<CustomerHonorRoll> getPraisedCustomerHonorRollList() {
		return praisedCustomerHonorRollList;
	}

	public void setPraisedCustomerHonorRollList(
			List<CustomerHonorRoll> praisedCustomerHonorRollList) {
		this.praisedCustomerHonorRollList = praisedCustomerHonorRollList;
	}

	public LongJourney getLongJourney() {
		return longJourney;
	}

	public void setLongJourney(LongJourney longJourney) {
		this.longJourney = longJourney;
	}

}
