/*
 * Carries CustomerPraise items in batches, along with a String next value. Its listClear call
 * takes no data.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerPraise;

import java.util.List;

/**
 * 类说明：对点赞列表进行操作的接口。
 */
public interface ICustomerPraiseList extends INetBase{
    void listClear();
    void setNext(String next);
    void listAddAll(List<CustomerPraise> customerPraiseList);
}
