/*
 * Holds a user's contact entry as three strings: the user id, a contact name and the contact phone
 * list, all starting null.
 */
package com.bj8264.alvetor.android.models;

public class UserContact {
  private String userId;
  private String contactName;
  private String contactPhoneList;

  public String getUserId() {
    return userId;
  }

  /**
   * Takes a numeric id but stores its decimal text, so 42 becomes "42", and getUserId returns that
   * string.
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
