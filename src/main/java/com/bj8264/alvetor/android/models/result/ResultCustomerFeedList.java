/*
 * Holds a response made of several independent lists of CustomerFeed, CustomerRecommendUser,
 * CustomerQuestionFeed and CustomerAnswerWithFeed items, plus a next string. Only some lists have
 * setters, so the others stay null unless assigned by means other than these methods.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerAnswerWithFeed;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;

import java.io.Serializable;
import java.util.List;

public class ResultCustomerFeedList implements Serializable {

	/**
	 * Shares its value with ResultCustomerFeed, but each class is serialized under its own name,
	 * so the match does not let one read the other's data.
	 */
	private static final long serialVersionUID = 2183970090317449927L;
	private List<CustomerFeed> customerFeedList;
	private List<CustomerRecommendUser> customerRecommendUserList;
	private String next;

	private List<CustomerFeed> customerInviteFeedList;

	private List<CustomerQuestionFeed> customerQuestionFeedList;

	private List<CustomerAnswerWithFeed> customerAnswerWithFeedList;

	/**
	 * A third CustomerFeed list, separate from customerFeedList and customerInviteFeedList. It has
	 * a getter but no setter.
	 */
	private List<CustomerFeed> inviteAdvCustomerFeedList;

	/**
	 * Returns the stored reference, or null before it is assigned. The class itself offers no way
	 * to assign it.
	 */
	public List<CustomerFeed> getCustomerFeedList() {
		return customerFeedList;
	}

	public List<CustomerFeed> getInviteAdvCustomerFeedList() {
		return inviteAdvCustomerFeedList;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public List<CustomerRecommendUser> getCustomerRecommendUserList() {
		return customerRecommendUserList;
	}

	public List<CustomerFeed> getCustomerInviteFeedList() {
		return customerInviteFeedList;
	}

	public void setCustomerInviteFeedList(List<CustomerFeed> customerInviteFeedList) {
		this.customerInviteFeedList = customerInviteFeedList;
	}

	public List<CustomerQuestionFeed> getCustomerQuestionFeedList() {
		return customerQuestionFeedList;
	}

	public void setCustomerQuestionFeedList(List<CustomerQuestionFeed> customerQuestionFeedList) {
		this.customerQuestionFeedList = customerQuestionFeedList;
	}
	public List<CustomerAnswerWithFeed> getCustomerAnswerWithFeedList() {
		return customerAnswerWithFeedList;
	}

	public void setCustomerAnswerWithFeedList(List<CustomerAnswerWithFeed> customerAnswerWithFeedList) {
		this.customerAnswerWithFeedList = customerAnswerWithFeedList;
	}


}
