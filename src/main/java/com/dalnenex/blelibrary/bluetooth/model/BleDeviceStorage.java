/*
 * Keeps a list of BleDevice entries in one lazily created instance, offers lookups by Bluetooth
 * address or by uniqueID, and persists the list to SharedPreferences. saveTags writes a count
 * under "DeviceCount" and one serialized string per index for entries that have an attached device
 * with an address. loadTags reads that count back, deserializes each non-empty string into a new
 * BleDevice and inserts it. Lookups scan the list in order and return the first match.
 */
package com.dalnenex.blelibrary.bluetooth.model;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Ble device storage
 */

public class BleDeviceStorage {

    public static final String TAG = BleDeviceStorage.class.getSimpleName();
    private static BleDeviceStorage instance;
    public static BleDeviceStorage sharedInstance() {
        if (instance == null) {
            instance = new BleDeviceStorage();
        }
        return instance;
    }

    private BleDeviceStorage() {
        super();
        _bleDevices = new ArrayList<BleDevice>();
    }

    private ArrayList<BleDevice> _bleDevices;

    /**
     * Returns the live list, not a copy, so callers can see and change the stored entries.
     */
    public ArrayList<BleDevice> getDevices() {
        return _bleDevices;
    }

    /**
     * Replaces the list rather than clearing it, so a list obtained earlier from getDevices keeps
     * its old entries.
     */
    public void cleanStorage() {
        _bleDevices = new ArrayList<BleDevice>();
    }

    public void insertDevice(BleDevice ble) {
        // Duplicates, as judged by BleDevice.equals, are skipped, so reloading saved tags does not
        // double entries already held.
        if(!isBleDeviceInList(ble)) {
            _bleDevices.add(ble);
        }
    }

    public void removeDevice(BleDevice ble) {
        // Removes the first equal entry and does nothing if there is none.
        _bleDevices.remove(ble);
    }
    public boolean isBleDeviceInList(BleDevice ble) {
        return _bleDevices.contains(ble);
    }

    /**
     * Matches by Bluetooth address. Entries without a device are skipped.
     */
    public boolean isDeviceInList(BluetoothDevice device) {
        for (BleDevice bTag : _bleDevices) {
            // The argument must not be null, because its address is read on every pass.
            if (bTag.getDevice() != null && bTag.getDevice().getAddress().equals(device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    public BleDevice deviceAtIndex(int index) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException.
        return _bleDevices.get(index);
    }

    public BleDevice deviceWithDevice(BluetoothDevice device) {
        for (BleDevice bleDevice : _bleDevices) {
            if (bleDevice.getDevice() != null && bleDevice.getDevice().getAddress().equals(device.getAddress())) {
                return bleDevice;
            }
        }
          return null;
    }

    public BleDevice deviceWithUUID(String uniqueID) {
        //这里可能是设置扫描时比对的ID
        for (BleDevice device : _bleDevices) {
            // Every stored entry needs a non-null uniqueID, or equals is called on null.
            if (device.uniqueID.equals(uniqueID)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Runs the same scan as deviceWithUUID.
     */
    public BleDevice deviceWithUUIDWithoutConnect(String uniqueID) {
        //这里可能是设置扫描时比对的ID
        for (BleDevice device : _bleDevices) {
            if (device.uniqueID.equals(uniqueID)) {
                return device;
            }
        }
        return null;
    }

    public ArrayList<BleDevice> devicesWithoutAttachedBLE() {
        ArrayList<BleDevice> tempList = new ArrayList<BleDevice>();
        for (BleDevice bTag : _bleDevices) {
            if (bTag.getDevice() == null) {
                tempList.add(bTag);
            }
        }
        return tempList;
    }

    public ArrayList<BleDevice> devicesWithUUID() {
        ArrayList<BleDevice> tempList = new ArrayList<BleDevice>();
        for (BleDevice bTag : _bleDevices) {
            // Selects exactly the entries that saveTags persists.
            if ((bTag.getDevice() != null) && (bTag.getDevice().getAddress() != null)) {
                tempList.add(bTag);
            }
        }
        return tempList;
    }

    public void saveTags(Context context) {
        BleDeviceStorage storage = BleDeviceStorage.sharedInstance();
        ArrayList<BleDevice> tempList = storage.devicesWithUUID();
        Log.d(TAG, "Saving " + tempList.size() + " tags...");
        SharedPreferences user_default = context.getSharedPreferences("com.dalnenex.blelibrary", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_default.edit();
        // The count is committed on its own before the strings. After saving three tags and then
        // one, DeviceCount0 to DeviceCount2 remain stored, but the count is 1, so loadTags reads
        // only DeviceCount0.
        editor.putInt("DeviceCount", tempList.size()).commit();
        try {
            for (int i = 0; i < tempList.size(); i++) {
                String encodedTag = tempList.get(i).serialize();
                editor.putString("DeviceCount" + i, encodedTag);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            editor.commit();
        }
    }

    public void loadTags(Context context) {
        SharedPreferences user_default = context.getSharedPreferences("com.dalnenex.blelibrary", Context.MODE_PRIVATE);
        int count = user_default.getInt("DeviceCount", 0);
        try {
            for (int i = 0; i < count; i++) {
                String encodedTag = user_default.getString("DeviceCount" + i, "");
                // A missing key yields the "" default and is skipped.
                if (encodedTag != null && !encodedTag.equals("")) {
                    BleDevice tempTag = new BleDevice();
                    tempTag.deSerialization(encodedTag);
                    insertDevice(tempTag);
                }
            }
            // Logs the stored count, not the number of entries actually inserted.
            Log.d(TAG, "Loaded " + count + " devices");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
    }
}
