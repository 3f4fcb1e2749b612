/*
 * Hands over the published event id as a primitive int.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IEventPublishResult extends INetBase {
     void setEventPublishResult(int eventId);
}
