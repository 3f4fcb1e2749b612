/*
 * Receives EventAudit items through a setter rather than a bulk add, along with listClear and a
 * String next value.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.EventAudit;

import java.util.List;

public interface IEventAuditList extends INetBase {
    void listClear();
    void setNext(String next);
    void setEventList(List<EventAudit> eventList);
}
