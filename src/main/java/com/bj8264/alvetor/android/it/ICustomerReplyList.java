/*
 * Paged network callback for CustomerReply items, with listAddAll, listClear and a String next
 * value.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerReply;

import java.util.List;

public interface ICustomerReplyList extends INetBase{
	public void listAddAll(List<CustomerReply> items);
	public void listClear();
	public void setNext(String next);
}
