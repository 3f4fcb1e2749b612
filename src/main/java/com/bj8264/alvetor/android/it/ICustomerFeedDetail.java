/*
 * Network callback that is handed one CustomerFeedDetail through setCustomerFeed.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerFeedDetail;

public interface ICustomerFeedDetail extends INetBase {

	public void setCustomerFeed(CustomerFeedDetail feedDetail);
	
	
}
