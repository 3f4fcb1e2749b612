/*
 * Network callback for a boolean availability flag and a separate int cate2Id value.
 */
package com.bj8264.alvetor.android.it;

public interface IHasAvailableFeed extends INetBase {
	public void hasAvailableFeed(boolean isHasAvailableFeed);
	public void isFirstFilterYuebanFeed(int cate2Id);
}
