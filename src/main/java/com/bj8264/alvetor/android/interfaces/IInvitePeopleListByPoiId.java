/*
 * Carries CustomerInvitePeople items in batches, along with listClear and a String next value.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerInvitePeople;

import java.util.List;

public interface IInvitePeopleListByPoiId extends INetBase {
    void setNext(String next);
    void listClear();
    void listAddAll(List<CustomerInvitePeople> invitePeoples);
}
