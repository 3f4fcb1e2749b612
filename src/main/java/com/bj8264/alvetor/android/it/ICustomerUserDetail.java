/*
 * Network callback that is handed one CustomerUserDetail through setCustomerUserDetail.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;

public interface ICustomerUserDetail extends INetBase {

	public void setCustomerUserDetail(CustomerUserDetail userDetail);
	
}
