/*
 * Receives CustomerEventEnroll items in batches, along with a String next value and a listClear
 * call that takes no arguments.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerEventEnroll;

import java.util.List;

public interface ICustomerEventEnrollList extends INetBase {
    void listAddAll(List<CustomerEventEnroll> customerEventEnrolls);
    void setNext(String next);
    void listClear();
}
