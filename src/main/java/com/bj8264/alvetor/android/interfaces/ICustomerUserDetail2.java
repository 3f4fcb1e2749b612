/*
 * Takes the same CustomerUserDetail type as ICustomerUserDetail under another method name, plus an
 * int invite feed count.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerUserDetail;

public interface ICustomerUserDetail2 extends INetBase{
    void setCustomerUserDetail2(CustomerUserDetail customerUserDetail);
    void setInviteFeedCount(int inviteFeedCount);
}
