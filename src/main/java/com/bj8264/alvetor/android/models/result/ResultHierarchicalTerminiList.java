package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerHierarchicalTermini;
import java.io.Serializable;
import java.util.List;

public class ResultHierarchicalTerminiList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CustomerHierarchicalTermini> customerHierarchicalTerminiList;
	private String next;

	public List<CustomerHierarchicalTermini> getCustomerHierarchicalTerminiList() {
		return customerHierarchicalTerminiList;
	}

	public void setCustomerHierarchicalTerminiList(List<CustomerHierarchicalTermini> customerHierarchicalTerminiList) {
		this.customerHierarchicalTerminiList = customerHierarchicalTerminiList;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

}
