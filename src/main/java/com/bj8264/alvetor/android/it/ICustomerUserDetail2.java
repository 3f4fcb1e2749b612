/*
 * Takes the same CustomerUserDetail as ICustomerUserDetail, but through a differently named
 * setter, so one class can implement both and tell them apart.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;

public interface ICustomerUserDetail2 extends INetBase {

	public void setCustomerUserDetail2(CustomerUserDetail userDetail);
	
}
