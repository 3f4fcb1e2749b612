/*
 * Declares clear, next and bulk-add calls for CustomerUser items, with each method name prefixed
 * by userList.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerUser;

import java.util.List;

public interface ICustomerUserList extends INetBase {
    void userListClear();
    void userListSetNext(String next);
    void userListAddAll(List<CustomerUser> customerUserList);
}
