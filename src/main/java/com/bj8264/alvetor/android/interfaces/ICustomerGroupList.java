/*
 * Receives CustomerChatGroup items in batches, along with listClear and a String next value for
 * the group list.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerChatGroup;

import java.util.List;

public interface ICustomerGroupList extends INetBase{
    void listClear();
    void setNext(String next);
    void listAddAll(List<CustomerChatGroup> customerGroupList);
}
