/*
 * Declares one call with no arguments, iFinish, and IDelete extends this interface.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IFinish extends INetBase{
    void iFinish();
}
