/*
 * Serializable holder for a list of CustomerEventEnroll items and a next string. The list can only
 * be read through this class, while next can be both set and read.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerEventEnroll;

import java.io.Serializable;
import java.util.List;

public class ResultCustomerEventEnrollVO implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes instances serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = 2183970090317449927L;

    private List<CustomerEventEnroll> customerActivitieList;

    private String next;

    public List<CustomerEventEnroll> getCustomerActivitieList() {
        return customerActivitieList;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getNext() {
        return next;
    }

}
