/*
 * Network callback that reports only a boolean success flag.
 */
package com.bj8264.alvetor.android.it;

public interface IRelieveBand extends INetBase {
	public void relieveBandIntelligentEquipment(boolean success);
}
