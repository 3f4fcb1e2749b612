/*
 * Paged network callback for CustomerRecommendUser items, with listAddAll, listClear and a String
 * next value.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;

import java.util.List;

public interface ICustomerRecommendUserList extends INetBase {

	public void listAddAll(List<CustomerRecommendUser> recommendUsers);
	public void listClear();
	public void setNext(String next);
	
}
