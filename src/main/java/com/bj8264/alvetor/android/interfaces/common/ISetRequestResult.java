/*
 * Extends the network callbacks with one hook that receives a single untyped result object.
 */
package com.bj8264.alvetor.android.interfaces.common;

/**
 * 类描述: 接收单个请求的结果
 */
public interface ISetRequestResult extends INetBase {
    public void setRequestResult(Object object, int flag);

}
