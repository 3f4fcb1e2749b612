/*
 * Extends the network callbacks with list-result hooks for clearing, bulk-adding, and setting the
 * next type, each tagged by a flag.
 */
package com.bj8264.alvetor.android.interfaces.common;

/**
 * 类描述: 接收列表请求的结果
 */
public interface ISetRequestListResult extends INetBase  {

    public void listClear(int flag);
    public void listAddAll(Object object, int flag);
    public void setNext(String type, int flag);

}
