/*
 * Network callback that adds a single no-argument iFinish signal; IDelete and IShare extend it
 * without adding methods.
 */
package com.bj8264.alvetor.android.it;

public interface IFinish extends INetBase {
	
	public void iFinish();
}
