/*
 * Network callback that receives a list of IntelligentEquipment through searchResult.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.IntelligentEquipment;

import java.util.List;

public interface ISearchIntelligentEquipment extends INetBase {
	public void searchResult(List<IntelligentEquipment> result);
}
