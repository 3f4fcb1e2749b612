/*
 * Takes two kinds of destination data: plain destinations as Strings and hot destinations as
 * CensusTermini. Alongside these are listClear and a String next value.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.CensusTermini;

import java.util.List;

public interface IDestinationList extends INetBase{
    void listClear();
    void setNext(String next);
    void listAddAllNormalDestination(List<String> destinationList);
    void listAddAllHotDestination(List<CensusTermini> destinationList);
}
