/*
 * Hands an implementer a feed id as a boxed Long, which the type allows to be null.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IAddInvitePeopleResult extends INetBase {
     void setAddInvitePeopleResult(Long feedId);
}
