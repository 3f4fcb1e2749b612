package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerReply;
import java.io.Serializable;
import java.util.List;

public class ResultCustomerReplyList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CustomerReply> customerReplyList;
	private String next;

	public List<CustomerReply> getCustomerReplyList() {
		return customerReplyList;
	}

	public void setCustomerReplyList(List<CustomerReply> customerReplyList) {
		this.customerReplyList = customerReplyList;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

}
