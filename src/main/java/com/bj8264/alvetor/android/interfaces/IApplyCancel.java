/*
 * Reports a cancel outcome as a boolean, together with an int status, an int position and a View.
 */
package com.bj8264.alvetor.android.interfaces;

import android.view.View;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IApplyCancel extends INetBase {
    void cancelApplyResult(boolean result, int status, int position, View view);
}
