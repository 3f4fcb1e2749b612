/*
 * Has the same shape as IEventMyApplyList, but setEventList here takes EventDetail items.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.EventDetail;

import java.util.List;

public interface IEventMyPublishList extends INetBase {
    void listClear();
    void setNext(String next);
    void setEventList(List<EventDetail> eventList);
}
