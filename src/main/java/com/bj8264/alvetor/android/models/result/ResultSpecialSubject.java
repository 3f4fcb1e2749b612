/*
 * Combines a CustomerSpecialSubject, a next string and a list of CustomerFeed; all three fields
 * are package-private, so code in the same package can bypass the accessors.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerSpecialSubject;

import java.util.List;

public class ResultSpecialSubject {

	CustomerSpecialSubject CustomerSpecialSubject;
	
	String next;
	
	List<CustomerFeed> CustomerFeedList;

	public CustomerSpecialSubject getCustomerSpecialSubject() {
		return CustomerSpecialSubject;
	}

	public void setCustomerSpecialSubject(
			CustomerSpecialSubject customerSpecialSubject) {
		// No "this." is needed here: the capitalised field name differs from the lowercase
		// parameter, and the same holds for CustomerFeedList below.
		CustomerSpecialSubject = customerSpecialSubject;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public List<CustomerFeed> getCustomerFeedList() {
		return CustomerFeedList;
	}

	public void setCustomerFeedList(List<CustomerFeed> customerFeedList) {
		CustomerFeedList = customerFeedList;
	}
	
	
	
}
