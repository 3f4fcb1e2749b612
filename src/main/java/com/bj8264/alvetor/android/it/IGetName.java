/*
 * Exposes a single String getName method, with no network status methods.
 */
package com.bj8264.alvetor.android.it;

public interface IGetName {
	public String getName();
}
