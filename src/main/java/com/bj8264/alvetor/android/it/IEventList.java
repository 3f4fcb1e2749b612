/*
 * Paged network callback with two element types, CustomerEventEnroll for my events and
 * CustomerEventNearby for nearby events, sharing one listClear and one setNext.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerEventEnroll;
import com.bj8264.alvetor.android.models.customer.CustomerEventNearby;

import java.util.List;

public interface IEventList extends INetBase {
	public void setMyEventList(List<CustomerEventEnroll> items);
	public void setNearbyEventList(List<CustomerEventNearby> items);
	public void listClear();
	public void setNext(String next);
}
