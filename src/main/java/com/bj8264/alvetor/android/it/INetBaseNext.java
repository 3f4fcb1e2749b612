/*
 * Adds setNext, taking a String next value, on top of INetBase.
 */
package com.bj8264.alvetor.android.it;

public interface INetBaseNext extends INetBase {
	
	public void setNext(String next);
}
