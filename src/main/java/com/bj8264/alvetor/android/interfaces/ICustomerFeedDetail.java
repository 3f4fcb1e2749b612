/*
 * Hands an implementer one CustomerFeedDetail object through setCustomerFeed.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerFeedDetail;

public interface ICustomerFeedDetail extends INetBase{
    void setCustomerFeed(CustomerFeedDetail customerFeed);
}
