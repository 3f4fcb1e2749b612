/*
 * Hands an implementer one CustomerUserDetail object through its only setter method.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;

public interface ICustomerUserDetail extends INetBase{
    void setCustomerUserDetail(CustomerUserDetail customerUserDetail);
}
