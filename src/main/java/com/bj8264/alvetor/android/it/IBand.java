/*
 * Network callback that reports a success flag together with a long equipment id.
 */
package com.bj8264.alvetor.android.it;

public interface IBand extends INetBase {
	public void bandIntelligentEquipment(boolean success, long equipmentId);
}
