/*
 * Holds a list of CustomerEventEnroll results plus a next string. The list has only a getter,
 * while next has both a getter and a setter, and both start null.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerEventEnroll;

import java.util.List;

public class ResultCustomerEventEnrollList {
  private List<CustomerEventEnroll> customerActivitieEnrollList;
  private String next;

  public List<CustomerEventEnroll> getCustomerActivitieEnrollList() {
    return customerActivitieEnrollList;
  }


  public String getNext() {
    return next;
  }

  public void setNext(String next) {
    this.next = next;
  }
}
