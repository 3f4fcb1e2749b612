/*
 * Holds one contact's user id, name and phone-list string, kept as set.
 */
package com.bj8264.alvetor.android.models.entity;

public class UserContact {

	private String userId;
	private String contactName;
	private String contactPhoneList;
	
	public String getUserId() {
		return userId;
	}
	/**
	 * Stores the long as decimal text, so setUserId(42L) makes getUserId return "42".
	 */
	public void setUserId(long userId) {
		this.userId = String.valueOf(userId);
	}
	public String getContactName() {
		return contactName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public String getContactPhoneList() {
		return contactPhoneList;
	}
	public void setContactPhoneList(String contactPhoneList) {
		this.contactPhoneList = contactPhoneList;
	}
}
