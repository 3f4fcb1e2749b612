/*
 * Has two setters, each taking a boxed Long count, and both parameters share the name
 * followingInviteCount.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IInviteCustomerFeedCount extends INetBase {
    void setInviteCustomerFeedCount(Long followingInviteCount);
    void setNowInviteCustomerFeedCount(Long followingInviteCount);

}
