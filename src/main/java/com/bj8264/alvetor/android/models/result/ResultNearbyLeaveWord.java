/*
 * Groups the values of one nearby leave-word response: a list of CustomerNearbyLeaveWord, a
 * CustomerInvitePeopleCountByLocation, a list of CustomerHotHierarchicalTermini, a next string and
 * a distance. Every accessor stores or returns the reference unchanged, so any list handed out
 * stays shared with this object.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerHotHierarchicalTermini;
import com.bj8264.alvetor.android.models.customer.CustomerInvitePeopleCountByLocation;
import com.bj8264.alvetor.android.models.customer.CustomerNearbyLeaveWord;

import java.util.List;

public class ResultNearbyLeaveWord {

	private List<CustomerNearbyLeaveWord> customerNearbyLeaveWordList;

	/**
	 * The field is named exactly like its type; inside this class the bare name refers to this
	 * field in expressions but still names the type in declarations.
	 */
	private CustomerInvitePeopleCountByLocation CustomerInvitePeopleCountByLocation;
	
	private List<CustomerHotHierarchicalTermini> customerHotHierarchicalTerminiList;
	
	private String next;
	
	/**
	 * This is a boxed Double, so it may be null; unboxing it into a double while it is unset
	 * throws a NullPointerException.
	 */
	private Double distance;

	public List<CustomerNearbyLeaveWord> getCustomerNearbyLeaveWordList() {
		return customerNearbyLeaveWordList;
	}

	public void setCustomerNearbyLeaveWordList(
			List<CustomerNearbyLeaveWord> customerNearbyLeaveWordList) {
		this.customerNearbyLeaveWordList = customerNearbyLeaveWordList;
	}

	public CustomerInvitePeopleCountByLocation getCustomerInvitePeopleCountByLocation() {
		return CustomerInvitePeopleCountByLocation;
	}

	public void setCustomerInvitePeopleCountByLocation(
			CustomerInvitePeopleCountByLocation customerInvitePeopleCountByLocation) {
		CustomerInvitePeopleCountByLocation = customerInvitePeopleCountByLocation;
	}

	public List<CustomerHotHierarchicalTermini> getCustomerHotHierarchicalTerminiList() {
		return customerHotHierarchicalTerminiList;
	}

	public void setCustomerHotHierarchicalTerminiList(
			List<CustomerHotHierarchicalTermini> customerHotHierarchicalTerminiList) {
		this.customerHotHierarchicalTerminiList = customerHotHierarchicalTerminiList;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

}
