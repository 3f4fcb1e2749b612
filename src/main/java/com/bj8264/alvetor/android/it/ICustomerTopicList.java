/*
 * Network callback with two separate setters for CustomerTopic lists: one for search-result topics
 * and one for hot topics.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerTopic;

import java.util.List;

public interface ICustomerTopicList extends INetBase {

	public void setSearchTopicList(List<CustomerTopic> topicList);
	public void setHotTopicList(List<CustomerTopic> topicList);
}
