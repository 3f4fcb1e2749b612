package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipment;

import java.util.List;

public interface ISearchIntelligentEquipment extends INetBase {
    public void searchResult(boolean isRefresh, List<IntelligentEquipment> equipmentList);
}
