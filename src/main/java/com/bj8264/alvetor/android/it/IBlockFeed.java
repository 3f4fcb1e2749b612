/*
 * Network callback for block and unblock results, each carrying a feed id and a list position.
 */
package com.bj8264.alvetor.android.it;

public interface IBlockFeed extends INetBase {
	public void blockFeedDone(long feedId, int position);
	public void unBlockFeedDone(long feedId, int position);
}
