/*
 * Network callback that is handed one CustomerAdvertisement and declares no list or paging
 * methods.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerAdvertisement;

public interface ICustomerAdvertisement extends INetBase {

	public void setCustomerAdvertisement(CustomerAdvertisement advertisement);
	
	
}
