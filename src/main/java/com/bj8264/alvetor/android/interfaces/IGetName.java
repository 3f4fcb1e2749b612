/*
 * Does not extend INetBase, and its single method returns a String.
 */
package com.bj8264.alvetor.android.interfaces;

public interface IGetName {
    /**
     * 直接返回当前接口实现类的名字就行。
     */
    String getName();
}
