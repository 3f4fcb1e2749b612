package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerPraise;
import java.io.Serializable;
import java.util.List;

public class ResultCustomerPraiseList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CustomerPraise> customerPraiseList;
	private String next;

	public List<CustomerPraise> getCustomerPraiseList() {
		return customerPraiseList;
	}

	public void setCustomerPraiseList(List<CustomerPraise> customerPraiseList) {
		this.customerPraiseList = customerPraiseList;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

}
