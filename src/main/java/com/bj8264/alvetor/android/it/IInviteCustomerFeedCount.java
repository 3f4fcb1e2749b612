/*
 * Network callback with two setters that each take a boxed Long, so either value may be null.
 */
package com.bj8264.alvetor.android.it;

public interface IInviteCustomerFeedCount extends INetBase {
	
	public void setInviteCustomerFeedCount(Long latestCreatedAt);
	
	public void setNowInviteCustomerFeedCount(Long remainCount);

}
