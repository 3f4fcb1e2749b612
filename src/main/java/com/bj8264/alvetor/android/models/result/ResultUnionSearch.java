/*
 * Carries three result lists together: users as CustomerRecommendUser, feeds as CustomerFeed and
 * termini as CustomerHierarchicalTermini, each with a plain getter and setter that pass references
 * through unchanged.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerHierarchicalTermini;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;

import java.util.List;

public class ResultUnionSearch {

	/**
	 * The fields are package-private, so code in this package can read or write them directly; a
	 * list that was never set reads as null rather than as an empty list.
	 */
	List<CustomerRecommendUser> customerUserList;
	
	List<CustomerFeed> customerFeedList;
	
	List<CustomerHierarchicalTermini> customerHierarchicalTerminiList;

	public List<CustomerRecommendUser> getCustomerUserList() {
		return customerUserList;
	}

	public void setCustomerUserList(List<CustomerRecommendUser> customerUserList) {
		this.customerUserList = customerUserList;
	}

	public List<CustomerFeed> getCustomerFeedList() {
		return customerFeedList;
	}

	public void setCustomerFeedList(List<CustomerFeed> customerFeedList) {
		this.customerFeedList = customerFeedList;
	}

	public List<CustomerHierarchicalTermini> getCustomerHierarchicalTerminiList() {
		return customerHierarchicalTerminiList;
	}

	public void setCustomerHierarchicalTerminiList(
			List<CustomerHierarchicalTermini> customerHierarchicalTerminiList) {
		this.customerHierarchicalTerminiList = customerHierarchicalTerminiList;
	}
	
	
	
}
