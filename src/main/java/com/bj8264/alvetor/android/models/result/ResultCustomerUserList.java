package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerUser;
import java.io.Serializable;
import java.util.List;

public class ResultCustomerUserList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CustomerUser> customerUserList;
	private String next;

	public List<CustomerUser> getCustomerUserList() {
		return customerUserList;
	}

	public void setCustomerUserList(List<CustomerUser> customerUserList) {
		this.customerUserList = customerUserList;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

}
