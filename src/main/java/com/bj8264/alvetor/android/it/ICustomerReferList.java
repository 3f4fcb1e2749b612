/*
 * Network callback for CustomerRefer lists; besides setNext and listClear, it also receives the
 * last request time as a String.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerRefer;

import java.util.List;

public interface ICustomerReferList extends INetBase {

	public void setCustomerReferList(List<CustomerRefer> referList);
	
	public void setNext(String next);

	public void setLastRequestTime(String lastRequestTime);

	public void listClear();
	
}
