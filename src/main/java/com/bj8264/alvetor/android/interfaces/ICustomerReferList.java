/*
 * Unlike the add-all lists, this one hands over CustomerRefer items through a setter. It also
 * takes the last request time as a String.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerRefer;

import java.util.List;

public interface ICustomerReferList extends INetBase {
	void listClear();
	void setNext(String next);
	void setCustomerReferList(List<CustomerRefer> customerReferList);
	void setLastRequestTime(String lastRequestTime);
}
