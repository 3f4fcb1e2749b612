package com.bj8264.alvetor.android.it;

/**
 * Single hook that takes an int titleId, independent of the network callbacks.
 */
public interface IUpdateActionBar {
	public void updateActionBar(int titleId);
}
