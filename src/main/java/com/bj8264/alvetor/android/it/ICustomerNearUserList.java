/*
 * Paged network callback for CustomerNearUser items, with listAddAll, listClear and a String next
 * value.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerNearUser;

import java.util.List;

public interface ICustomerNearUserList extends INetBase {

	public void listAddAll(List<CustomerNearUser> nearUsers);
	public void listClear();
	public void setNext(String next);
	
}
