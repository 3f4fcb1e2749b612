/*
 * Callback pair for the outcome of a network request: netSuccess carries only an int flag, while
 * netError carries the flag plus a DataError.
 */
package com.bj8264.alvetor.android.interfaces.common;

import com.bj8264.alvetor.android.models.entity.DataError;

/**
 * 类描述: 网络访问相关的接口
 */
public interface INetBase {
    public void netSuccess(int flag);
    public void netError(int flag, DataError error);
}
