/*
 * Receives intelligent equipment data in three forms, each through its own method. These are a
 * single IntelligentEquipmentAll aggregate, a list of IntelligentEquipmentTotal entries, and an
 * insert outcome that pairs a success flag with IntelligentEquipmentCount items.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentAll;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentCount;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentTotal;

import java.util.List;

public interface IInsertIEData extends INetBase{
                 void  resultTotalEntity(IntelligentEquipmentAll ieData);
                 void  resultListEntity(List<IntelligentEquipmentTotal> ieList);
                 void  resultInsert(boolean success,List<IntelligentEquipmentCount> list);
}
