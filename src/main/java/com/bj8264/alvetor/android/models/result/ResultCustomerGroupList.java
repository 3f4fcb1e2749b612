/*
 * Holds a CustomerChatGroup list and a next string for serialization.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerChatGroup;

import java.io.Serializable;
import java.util.List;

public class ResultCustomerGroupList implements Serializable{

	private static final long serialVersionUID = 2183970090317449927L;
	private List<CustomerChatGroup> chatGroupList;
	private String next;
	
	
	/**
	 * No setter exists for this list; only next can be changed through a method.
	 */
	public List<CustomerChatGroup> getChatGroupList() {
		return chatGroupList;
	}
	
	public String getNext() {
		return next;
	}
	public void setNext(String next) {
		this.next = next;
	}
	
	
}
