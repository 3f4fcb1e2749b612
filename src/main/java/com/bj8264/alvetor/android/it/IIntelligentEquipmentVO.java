/*
 * Paged network callback with two outputs: a list of IntelligentEquipmentTotal through listResult
 * and a single IntelligentEquipmentAll through totalResult, plus setNext and listClear for paging.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentAll;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentTotal;

import java.util.List;

public interface IIntelligentEquipmentVO extends INetBase {

	public void listResult(List<IntelligentEquipmentTotal> result);
	public void totalResult(IntelligentEquipmentAll total);
	public void setNext(String next);
	public void listClear();
}
