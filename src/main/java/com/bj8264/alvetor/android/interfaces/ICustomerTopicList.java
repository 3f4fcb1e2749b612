/*
 * Two separate setters take CustomerTopic lists, one for hot topics and one for search results,
 * and there is no clear call.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerTopic;

import java.util.List;

public interface ICustomerTopicList extends INetBase{
    void setHotTopicList(List<CustomerTopic> customerTopicList);
    void setSearchTopicList(List<CustomerTopic> customerTopicList);
}
