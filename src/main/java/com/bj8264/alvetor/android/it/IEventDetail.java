/*
 * Network callback that is handed one CustomerEventDetail through setCustomerEventDetail.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerEventDetail;

public interface IEventDetail extends INetBase {

	public void setCustomerEventDetail(CustomerEventDetail eventDetail);
	
	
}
