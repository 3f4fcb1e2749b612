/*
 * Hands over an int count together with an int value named flage.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IEventCount extends INetBase {
    void setEventCount(int flage, int count);
}
