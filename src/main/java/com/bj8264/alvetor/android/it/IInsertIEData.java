/*
 * Network callback that reports an insert success flag together with a list of
 * IntelligentEquipmentCount passed in the same call.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentCount;

import java.util.List;

public interface IInsertIEData extends INetBase {
	public void insertIntelligentEquipmentCountData(boolean isInsertSuccess,
			List<IntelligentEquipmentCount> usersSportList);
}
