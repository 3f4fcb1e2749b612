/*
 * Receives EventMyApply items through setEventList, along with listClear and a String next value.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.EventMyApply;

import java.util.List;

public interface IEventMyApplyList extends INetBase{

    void listClear();
    void setNext(String next);
    void setEventList(List<EventMyApply> eventList);
}
