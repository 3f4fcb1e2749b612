/*
 * Holds a CustomerNearUser list and a next string for serialization.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerNearUser;

import java.io.Serializable;
import java.util.List;

public class ResultCustomerNearUserList implements Serializable {

	/**
	 * Changing this value stops serialized copies written under the old one from reading back.
	 */
	private static final long serialVersionUID = -4107607328182552087L;
	
	private List<CustomerNearUser> customerUserList;
	private String next;

	public List<CustomerNearUser> getCustomerUserList() {
		return customerUserList;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}
}
