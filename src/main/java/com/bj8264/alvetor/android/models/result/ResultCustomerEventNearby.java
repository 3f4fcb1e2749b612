/*
 * Serializable holder for a list of CustomerEventNearby items plus a next string. Only next can be
 * set here; the list is exposed through a getter alone.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerEventNearby;

import java.io.Serializable;
import java.util.List;

public class ResultCustomerEventNearby implements Serializable {

  /**
   * Has the same value as in ResultCustomerEventEnrollVO; it only has to stay stable for this
   * class, not differ between classes.
   */
  private static final long serialVersionUID = 2183970090317449927L;

  private List<CustomerEventNearby> customerActiitieNearbyList;

  private String next;

  public List<CustomerEventNearby> getCustomerActiitieNearbyList() {
    return customerActiitieNearbyList;
  }

  public String getNext() {
    return next;
  }

  public void setNext(String next) {
    this.next = next;
  }
}
