/*
 * Carries CustomerReply items in batches with a String next value. Its listClear call takes no
 * arguments.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerReply;

import java.util.List;

/**
 * 类说明：对回复进行操作的接口。
 */
public interface ICustomerReplyList extends INetBase{
    void listClear();
    void setNext(String next);
    void listAddAll(List<CustomerReply> customerReplyList);
}
