/*
 * Has two calls, one for blocking and one for unblocking, each given the feed id and an int
 * position.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IBlockFeed extends INetBase {
    void blockFeedDone(long feedId, int position);
    void unBlockFeedDone(long feedId, int position);
}
