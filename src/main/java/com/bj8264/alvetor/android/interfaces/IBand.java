/*
 * Reports a success flag and a long user key through bandIntelligentEquipment.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IBand extends INetBase{

    public void bandIntelligentEquipment(boolean succeed,long nowUserKey);
}
