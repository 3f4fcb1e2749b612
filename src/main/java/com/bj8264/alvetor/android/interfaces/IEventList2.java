/*
 * Receives EventDetail lists with a String next value and a single ClubStat, alongside a listClear
 * call that takes no arguments.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.ClubStat;
import com.bj8264.alvetor.android.models.entity.EventDetail;

import java.util.List;

public interface IEventList2 extends INetBase{
    void listClear();
    void setNext(String next);
    void setEventList(List<EventDetail> eventList);
    void setClub(ClubStat clubStat);
}
