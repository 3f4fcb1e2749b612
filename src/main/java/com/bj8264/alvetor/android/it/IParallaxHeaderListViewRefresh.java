/*
 * Single no-argument toRefreshView hook, separate from the network callbacks.
 */
package com.bj8264.alvetor.android.it;

public interface IParallaxHeaderListViewRefresh {
	public void toRefreshView();

}
