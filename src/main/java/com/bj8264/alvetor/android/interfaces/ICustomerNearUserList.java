/*
 * Uses the same clear, next and bulk-add trio as the other list interfaces here, this time for
 * CustomerNearUser items.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerNearUser;

import java.util.List;

public interface ICustomerNearUserList extends INetBase {
    void listClear();
    void setNext(String next);
    void listAddAll(List<CustomerNearUser> customerNearUsers);
}
