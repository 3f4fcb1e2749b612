/*
 * Hands an implementer one user key as a String.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IHwzlwUser extends INetBase {
    void setHwzlwUserkey(String hwzlwUserKey);
}
