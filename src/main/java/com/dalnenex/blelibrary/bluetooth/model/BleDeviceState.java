/*
 * Bonding progress of a device, from uninitialized through bonding to bonded or disconnected.
 */
package com.dalnenex.blelibrary.bluetooth.model;

public enum BleDeviceState {
    STATE_UNINITIALIZED,
    STATE_BONDING,
    STATE_BONDED,
    STATE_DISCONNECTED
}
