/*
 * Holds a CustomerFeed list, an invite feed list, a single question feed, a single
 * answer-with-feed and a next string, all set and read independently.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerAnswerWithFeed;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;

import java.io.Serializable;
import java.util.List;

public class ResultCustomerFeed implements Serializable {

	/**
	 * Changing this number makes streams written with the old one fail to deserialize. The same
	 * value appears in the other feed and group result classes here.
	 */
	private static final long serialVersionUID = 2183970090317449927L;
	/**
	 * Java serialization writes these referenced objects along with this one, so serializing fails
	 * unless every referenced element type is itself serializable.
	 */
	private List<CustomerFeed> customerFeedList;
	private String next;

	private List<CustomerFeed> customerInviteFeedList;

	private CustomerQuestionFeed customerQuestionFeed;

	private CustomerAnswerWithFeed customerAnswerWithFeed;


	public List<CustomerFeed> getCustomerFeedList() {
		return customerFeedList;
	}

	public void setCustomerFeedList(List<CustomerFeed> customerFeedList) {
		this.customerFeedList = customerFeedList;
	}


	public List<CustomerFeed> getCustomerInviteFeedList() {
		return customerInviteFeedList;
	}

	public void setCustomerInviteFeedList(List<CustomerFeed> customerInviteFeedList) {
		this.customerInviteFeedList = customerInviteFeedList;
	}


	public CustomerQuestionFeed getCustomerQuestionFeed() {
		return customerQuestionFeed;
	}

	public void setCustomerQuestionFeed(CustomerQuestionFeed customerQuestionFeed) {
		this.customerQuestionFeed = customerQuestionFeed;
	}

	public CustomerAnswerWithFeed getCustomerAnswerWithFeed() {
		return customerAnswerWithFeed;
	}

	public void setCustomerAnswerWithFeed(CustomerAnswerWithFeed customerAnswerWithFeed) {
		this.customerAnswerWithFeed = customerAnswerWithFeed;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}



}
