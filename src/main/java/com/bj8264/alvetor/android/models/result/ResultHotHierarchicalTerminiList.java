/*
 * Wraps one list of CustomerHotHierarchicalTermini behind a getter and setter that pass the
 * reference through unchanged, with no copying or null checks.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerHotHierarchicalTermini;

import java.util.List;

public class ResultHotHierarchicalTerminiList {

	List<CustomerHotHierarchicalTermini> CustomerHotHierarchicalTerminiList;

	public List<CustomerHotHierarchicalTermini> getCustomerHotHierarchicalTerminiList() {
		return CustomerHotHierarchicalTerminiList;
	}

	public void setCustomerHotHierarchicalTerminiList(
			List<CustomerHotHierarchicalTermini> customerHotHierarchicalTerminiList) {
		// The assignment needs no "this." because the field name starts with a capital letter and
		// the parameter name does not, so the two never clash.
		CustomerHotHierarchicalTerminiList = customerHotHierarchicalTerminiList;
	}
		
	
}
