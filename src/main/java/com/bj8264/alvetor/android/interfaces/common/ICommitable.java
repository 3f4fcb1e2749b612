package com.bj8264.alvetor.android.interfaces.common;

/**
 * 类描述: 表示自身可以提交出去
 */
public interface ICommitable {
    /**
     * 提交自己
     */
    public void commit();
}
