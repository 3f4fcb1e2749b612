/*
 * Pairs a list of CustomerAnswer items with a next string, both stored and returned as given.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerAnswer;

import java.util.List;

public class ResultAnswerList {
	
	private List<CustomerAnswer> customerAnswerList;
	/**
	 * Kept as plain text; nothing here reads or checks it.
	 */
	private String next;
	
	
	public List<CustomerAnswer> getCustomerAnswerList() {
		return customerAnswerList;
	}
	public void setCustomerAnswerList(List<CustomerAnswer> customerAnswerList) {
		this.customerAnswerList = customerAnswerList;
	}
	public String getNext() {
		return next;
	}
	public void setNext(String next) {
		this.next = next;
	}
	
	
	
}
