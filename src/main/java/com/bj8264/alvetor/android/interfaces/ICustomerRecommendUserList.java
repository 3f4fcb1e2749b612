/*
 * Carries CustomerRecommendUser items in batches, plus a String next value and a listClear call
 * that takes no arguments.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerRecommendUser;

import java.util.List;

public interface ICustomerRecommendUserList extends INetBase {
    void listAddAll(List<CustomerRecommendUser> customerRecommendUsers);
    void listClear();
    void setNext(String next);
}
