/*
 * Reports an audit outcome as a boolean, together with an int flag, an int position and the View
 * involved.
 */
package com.bj8264.alvetor.android.interfaces;

import android.view.View;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IApplyAudit extends INetBase {
    void auditApplyResult(boolean result,int flag, int position, View view);
}
