/*
 * Callbacks through which a BleDevice reports connection changes and the results of battery,
 * sport-detail, storage and sleep-state queries to a listener. Every method receives the device it
 * concerns as its first argument.
 */
package com.dalnenex.blelibrary.bluetooth;

import com.dalnenex.blelibrary.bluetooth.model.BleDevice;
import com.dalnenex.blelibrary.bluetooth.model.SportType;
import com.dalnenex.blelibrary.bluetooth.model.StorageType;

import java.util.Date;

/**
 * Bluetooth device delegate
 */

public interface BleDeviceDelegate {
    void didConnected(BleDevice bleDevice);//连接成功后回调
    void didFailToConnect(BleDevice bleDevice);//连接失败
    void didDisconnected(BleDevice bleDevice);//断开连接

    void getResponseBattery(BleDevice bleDevice,int battery);//获取电量结果
    void getResponseDetailInformation(BleDevice bleDevice, int distance, int steps, SportType sportType, int duration, int calories);//获取运动详情
    void getResponseStorageInformation(BleDevice bleDevice, StorageType storageType);//获取存储信息
    void getResponseFinishedTimeout(BleDevice bleDevice);//获取运动数据完成
    void getResponseIntelligenceState(BleDevice bleDevice,boolean isOpen, Date startTime, Date endTime);//获取休眠开启状态时间
    void getResponseTimeout(BleDevice bleDevice);//获取超时

    /**
     * Passes only the device, unlike the getResponse callbacks, which also carry parsed values.
     */
    void didUpdateData(BleDevice ble);
}
