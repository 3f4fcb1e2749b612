/*
 * Has five calls, covering follow, unfollow, follow failure, block and unblock, and each one is
 * given an int status.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IFollowUserable extends INetBase {
    void follow(int status);
    void unfollow(int status);
    void followFail(int status);

    void block(int status);
    void unblock(int status);
}
