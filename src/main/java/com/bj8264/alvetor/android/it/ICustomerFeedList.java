/*
 * Paged network callback for CustomerFeed lists; besides listAddAll, listClear and setNext, it
 * takes invite feeds and CustomerRecommendUser lists as separate batches through their own
 * methods.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;

import java.util.List;

public interface ICustomerFeedList extends INetBase {

	public void listAddAll(List<CustomerFeed> feeds);
	
	public void setNext(String next);
	
	public void listClear();

	public void listAddInviteAdv(List<CustomerFeed> inviteAdvList);
	public void listAddRecommendUserList(List<CustomerRecommendUser> recommendUsers);
	
}
