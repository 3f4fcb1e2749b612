/*
 * Receives IntelligentEquipmentTotal lists and a single IntelligentEquipmentAll total, with
 * listClear and a String next value. It shares both of these model types with IInsertIEData.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentAll;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentTotal;

import java.util.List;

public interface IIntelligentEquipmentVO extends INetBase {
	void setNext(String next);
	void listClear();
	void listResult(List<IntelligentEquipmentTotal> listResult);
	void totalResult(IntelligentEquipmentAll totalResult);

}
