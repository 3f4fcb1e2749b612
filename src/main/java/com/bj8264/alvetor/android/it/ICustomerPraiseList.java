/*
 * Paged network callback for CustomerPraise items, with listAddAll, listClear and a String next
 * value.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerPraise;

import java.util.List;

public interface ICustomerPraiseList extends INetBase {
	
	public void listAddAll(List<CustomerPraise> items);
	public void listClear();
	public void setNext(String next);
}
