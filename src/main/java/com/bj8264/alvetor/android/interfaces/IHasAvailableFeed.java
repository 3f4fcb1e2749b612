/*
 * Reports a boolean availability flag, and separately passes an int offlineNum through
 * isFirstFilterYuebanFeed.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IHasAvailableFeed extends INetBase {
    void hasAvailableFeed(boolean available);
    /**
     * 当前是否是首次刷新约伴Feed
     */
    void isFirstFilterYuebanFeed(int offlineNum);
}
