/*
 * Carries two lists that differ in element type: CustomerEventEnroll for my events and
 * CustomerEventNearby for nearby events. Both share one listClear call and one String next value.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerEventEnroll;
import com.bj8264.alvetor.android.models.customer.CustomerEventNearby;

import java.util.List;

public interface IEventList extends INetBase {
    void listClear();
    void setNext(String next);
    void setMyEventList(List<CustomerEventEnroll> myEventList);
    void setNearbyEventList(List<CustomerEventNearby> nearbyEventList);
}
