/*
 * Receives Location items in batches, plus a listClear call that takes no arguments, and has no
 * next value.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.Location;

import java.util.List;

/**
 * 类说明：关于地址列表的接口。
 */
public interface ILocation extends INetBase{
    void listClear();
    void listAddAll(List<Location> locationList);
}
