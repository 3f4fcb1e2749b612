/*
 * Holds a CustomerFeed list and a next string for serialization.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerFeed;

import java.io.Serializable;
import java.util.List;

public class ResultCustomerFeedVOList implements Serializable{

	private static final long serialVersionUID = 2183970090317449927L;
	private List<CustomerFeed> customerFeedList;
	private String next;
	
	
	/**
	 * Has no matching setter, so the list is null unless assigned from outside these methods.
	 */
	public List<CustomerFeed> getCustomerFeedList() {
		return customerFeedList;
	}
	
	
	public String getNext() {
		return next;
	}
	public void setNext(String next) {
		this.next = next;
	}
	
	
}
