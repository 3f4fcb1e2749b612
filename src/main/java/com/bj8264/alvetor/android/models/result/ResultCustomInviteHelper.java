/*
 * Pairs a list of CustomerInviteHelperData items with a next string.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerInviteHelperData;

import java.util.List;

public class ResultCustomInviteHelper {
	
	private List<CustomerInviteHelperData> CustomerInviteHelperDataList;
	private String next;
	
	public List<CustomerInviteHelperData> getCustomerInviteHelperDataList() {
		return CustomerInviteHelperDataList;
	}
	public void setCustomerInviteHelperDataList(List<CustomerInviteHelperData> customerInviteHelperDataList) {
		// The capitalised left side is the field; the lower-case parameter keeps it from being
		// hidden.
		CustomerInviteHelperDataList = customerInviteHelperDataList;
	}
	public String getNext() {
		return next;
	}
	public void setNext(String next) {
		this.next = next;
	}
	
	
}
