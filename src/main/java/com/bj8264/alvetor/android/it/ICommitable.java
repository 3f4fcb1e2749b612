/*
 * Single no-argument commit action; unlike most interfaces in this package, it does not extend
 * INetBase.
 */
package com.bj8264.alvetor.android.it;

public interface ICommitable {
	public void commit();
}
