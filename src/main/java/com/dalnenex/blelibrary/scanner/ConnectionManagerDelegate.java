/*
 * Receives ConnectionManager's scan events: newly stored devices, RSSI updates and
 * Bluetooth-disabled notices.
 */
package com.dalnenex.blelibrary.scanner;

import com.dalnenex.blelibrary.bluetooth.model.BleDevice;

public interface ConnectionManagerDelegate {
    void didDiscoverTag(BleDevice bleDevice);
    void handleRSSI(BleDevice bleDevice);
    void isBluetoothEnabled(boolean success);
}
