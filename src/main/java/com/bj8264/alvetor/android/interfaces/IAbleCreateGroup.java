/*
 * Lets an implementer receive a reason String and an int right value.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IAbleCreateGroup extends INetBase{
    void setReason(String reason);
    void setRight(int right);
}
