package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IRelieveBand extends INetBase {
    public void relieveBandIntelligentEquipment(int id, boolean isOnlyDeleteBindRefer);
}
