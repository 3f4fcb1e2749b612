/*
 * Paged network callback for CustomerChatGroup items, with listAddAll, listClear and a String next
 * value.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerChatGroup;

import java.util.List;

public interface ICustomerGroupList extends INetBase {

	public void listAddAll(List<CustomerChatGroup> groups);
	public void listClear();
	public void setNext(String next);
	
}
