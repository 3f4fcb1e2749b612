/*
 * Hands an implementer one CustomerAdvertisement object through its only method.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerAdvertisement;

public interface ICustomerAdvertisement extends INetBase{
    void setCustomerAdvertisement(CustomerAdvertisement advertisement);
}
