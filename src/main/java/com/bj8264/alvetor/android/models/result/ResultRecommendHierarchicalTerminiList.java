/*
 * Wraps one list of CustomerHotHierarchicalTermini; the field is package-private, so classes in
 * this package can read or replace it without going through the accessors.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerHotHierarchicalTermini;

import java.util.List;

public class ResultRecommendHierarchicalTerminiList {

	List<CustomerHotHierarchicalTermini> customerHotHierarchicalTerminiList;

	public List<CustomerHotHierarchicalTermini> getCustomerHotHierarchicalTerminiList() {
		return customerHotHierarchicalTerminiList;
	}

	public void setCustomerHotHierarchicalTerminiList(
			List<CustomerHotHierarchicalTermini> customerHotHierarchicalTerminiList) {
		this.customerHotHierarchicalTerminiList = customerHotHierarchicalTerminiList;
	}
	
}
