/*
 * Paged network callback for CustomerEventEnroll items, with listAddAll, listClear and setNext
 * taking a String next value; it has the same shape as INetBaseList but does not extend it.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerEventEnroll;

import java.util.List;

public interface ICustomerEventEnrollList extends INetBase {
	
	public void listAddAll(List<CustomerEventEnroll> items);
	public void listClear();
	public void setNext(String next);
	
}
