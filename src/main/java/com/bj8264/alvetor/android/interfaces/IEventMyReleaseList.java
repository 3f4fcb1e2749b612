/*
 * Has the same shape as IEventMyApplyList, but setEventList here takes EventMyRelease items.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.EventMyRelease;

import java.util.List;

public interface IEventMyReleaseList extends INetBase {
    void listClear();
    void setNext(String next);
    void setEventList(List<EventMyRelease> eventList);
}
