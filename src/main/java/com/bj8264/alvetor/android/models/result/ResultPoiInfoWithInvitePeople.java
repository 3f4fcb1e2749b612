/*
 * Holds one response made of a list of CustomerPoiInfoWithInvitePeople, a list of
 * CustomerPoiInfoWithInterestedPeople, a CustomerInvitePeopleCountByLocation, a noPeopleText
 * string and a next string. Each setter stores the given reference and each getter returns it,
 * with no copying or checks, so null passes through in both directions.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerInvitePeopleCountByLocation;
import com.bj8264.alvetor.android.models.customer.CustomerPoiInfoWithInterestedPeople;
import com.bj8264.alvetor.android.models.customer.CustomerPoiInfoWithInvitePeople;

import java.util.List;

public class ResultPoiInfoWithInvitePeople {

	private List<CustomerPoiInfoWithInvitePeople> CustomerPoiInfoWithInvitePeopleList;

	/**
	 * The two lists and this field are capitalised like type names; their setters assign them
	 * without "this." because the lowercase parameter names do not shadow them.
	 */
	private CustomerInvitePeopleCountByLocation CustomerInvitePeopleCountByLocation;
	
	private List<CustomerPoiInfoWithInterestedPeople> CustomerPoiInfoWithInterestedPeopleList;
	
	/**
	 * This is only a string slot; nothing in this class fills it in from the lists, whether or not
	 * they are empty.
	 */
	private String noPeopleText;
	
	private String next;

	public List<CustomerPoiInfoWithInvitePeople> getCustomerPoiInfoWithInvitePeopleList() {
		return CustomerPoiInfoWithInvitePeopleList;
	}

	public void setCustomerPoiInfoWithInvitePeopleList(
			List<CustomerPoiInfoWithInvitePeople> customerPoiInfoWithInvitePeopleList) {
		CustomerPoiInfoWithInvitePeopleList = customerPoiInfoWithInvitePeopleList;
	}

	public List<CustomerPoiInfoWithInterestedPeople> getCustomerPoiInfoWithInterestedPeopleList() {
		return CustomerPoiInfoWithInterestedPeopleList;
	}

	public void setCustomerPoiInfoWithInterestedPeopleList(
			List<CustomerPoiInfoWithInterestedPeople> customerPoiInfoWithInterestedPeopleList) {
		CustomerPoiInfoWithInterestedPeopleList = customerPoiInfoWithInterestedPeopleList;
	}

	public CustomerInvitePeopleCountByLocation getCustomerInvitePeopleCountByLocation() {
		return CustomerInvitePeopleCountByLocation;
	}

	public void setCustomerInvitePeopleCountByLocation(
			CustomerInvitePeopleCountByLocation customerInvitePeopleCountByLocation) {
		CustomerInvitePeopleCountByLocation = customerInvitePeopleCountByLocation;
	}

	public String getNoPeopleText() {
		return noPeopleText;
	}

	public void setNoPeopleText(String noPeopleText) {
		this.noPeopleText = noPeopleText;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

}
