package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;

import java.util.List;

public class ResultRecommendUserList {

	/**
	 * This list and customerRecommendUserList have getters only; this class never assigns them, so
	 * they start null.
	 */
	private List<CustomerRecommendUser> customerContactFriendList;

	private List<CustomerRecommendUser> customerRecommendUserList;

	/**
	 * @return the customerContactFriendList
	 */
	public List<CustomerRecommendUser> getCustomerContactFriendList() {
		return customerContactFriendList;
	}

	private String next;

	/**
	 * @return the next
	 */
	public String getNext() {
		return next;
	}

	/**
	 * @param next
	 *            the next to set
	 */
	public void setNext(String next) {
		this.next = next;
	}

	/**
	 * @return the customerUserList
	 */
	public List<CustomerRecommendUser> getCustomerUserList() {
		return customerUserList;
	}

	/**
	 * @param customerUserList
	 *            the customerUserList to set
	 */
	public void setCustomerUserList(List<CustomerRecommendUser> customerUserList) {
		this.customerUserList = customerUserList;
	}

	/**
	 * Declared after its accessors; field order does not matter to the methods that use it.
	 */
	private List<CustomerRecommendUser> customerUserList;

	/**
	 * @return the customerRecommendUserList
	 */
	public List<CustomerRecommendUser> getCustomerRecommendUserList() {
		return customerRecommendUserList;
	}

}
