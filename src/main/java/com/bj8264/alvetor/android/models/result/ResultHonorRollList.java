/*
 * Plain data holder pairing a list of CustomerHonorRoll entries with a next string; each getter
 * returns the stored reference as is, so a caller that changes the returned list changes this
 * object's contents.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerHonorRoll;

import java.util.List;

public class ResultHonorRollList {

	private List<CustomerHonorRoll> customerHonorRollList;
	
	private String next;

	public List<CustomerHonorRoll> getCustomerHonorRollList() {
		return customerHonorRollList;
	}

	public void setCustomerHonorRollList(List<CustomerHonorRoll> customerHonorRollList) {
		this.customerHonorRollList = customerHonorRollList;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}
	
}
