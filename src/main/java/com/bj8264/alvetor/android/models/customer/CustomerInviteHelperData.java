/*
 * Pairs a CustomerFeed and a CustomerInvitePeople with an int type. The three fields are
 * independent, so either reference may be null while type reads 0 until set.
 */
package com.bj8264.alvetor.android.models.customer;

public class CustomerInviteHelperData {

	private CustomerFeed customerFeed;
	
	private CustomerInvitePeople customerInvitePeople;
	
	private int type;

	public CustomerFeed getCustomerFeed() {
		return customerFeed;
	}

	public void setCustomerFeed(CustomerFeed customerFeed) {
		this.customerFeed = customerFeed;
	}

	public CustomerInvitePeople getCustomerInvitePeople() {
		return customerInvitePeople;
	}

	public void setCustomerInvitePeople(CustomerInvitePeople customerInvitePeople) {
		this.customerInvitePeople = customerInvitePeople;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
