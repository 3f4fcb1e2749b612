package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.util.List;

public class ResultUserBasicList {

	private String next;

	/**
	 * @return the next
	 */
	public String getNext() {
		return next;
	}

	/**
	 * @param next
	 *            the next to set
	 */
	public void setNext(String next) {
		this.next = next;
	}

	private List<UserBasic> userBasicDtoList;

	/**
	 * @return the userBasicList
	 */
	public List<UserBasic> getUserBasicList() {
		// The getter name differs from the field userBasicDtoList, and there is no setter.
		return userBasicDtoList;
	}

}
