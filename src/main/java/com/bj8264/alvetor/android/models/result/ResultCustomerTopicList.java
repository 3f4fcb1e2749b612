package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerTopic;
import java.io.Serializable;
import java.util.List;

public class ResultCustomerTopicList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CustomerTopic> customerTopicList;

	public List<CustomerTopic> getCustomerTopicList() {
		return customerTopicList;
	}

	public void setCustomerTopicList(List<CustomerTopic> customerTopicList) {
		this.customerTopicList = customerTopicList;
	}

}
