/*
 * Runs repeating BLE scans through a singleton that init must supply with a Context and delegate
 * before scanning starts. startScanForTags schedules a Timer that every 3000 ms starts a legacy LE
 * scan if Bluetooth is enabled, then arms a one-shot timer that stops the scan 1000 ms later.
 * Starting again replaces the cycle timer, and an identity check makes tasks from a replaced timer
 * do nothing. The scan callback extracts a 12-hex-digit ID from each advertisement, then either
 * updates the RSSI of a stored BleDevice with that ID or stores a new one and reports it to the
 * delegate.
 */
package com.dalnenex.blelibrary.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.dalnenex.blelibrary.bluetooth.model.BleDevice;
import com.dalnenex.blelibrary.bluetooth.model.BleDeviceStorage;
import com.dalnenex.blelibrary.service.BleService;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * The type Connection manager.
 * Use it for scanning for ble devices
 */
public class ConnectionManager {

    /**
     * The constant TAG.
     */
    public static final String TAG = ConnectionManager.class.getSimpleName();
    private static ConnectionManager instance;
    /**
     * The Delegate.
     */
    public ConnectionManagerDelegate delegate;
    private Context mContext;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Written only while holding the instance lock. Volatile lets isScaning read it without the
     * lock.
     */
    private volatile boolean isScanning = false;

    /**
     * Sets the adapter.
     *
     * @param context the context
     */
    public void init(Context context, ConnectionManagerDelegate delegate){
        // The context is read by setBluetoothAdapter and isBLESupported, so init must run first.
        this.mContext = context;
        this.delegate = delegate;
        setBluetoothAdapter();
    }

    private ConnectionManager(){
    }

    /**
     * returns singleton object of this class
     *
     * @return - ConnectionManager instance
     */
    public static synchronized ConnectionManager sharedInstance(){
        if(instance == null){instance = new ConnectionManager();}
        return instance;
    }
    // Bluetooth Adapter
    private void setBluetoothAdapter(){
        // Initializes Bluetooth adapter.
        mBluetoothManager = (BluetoothManager)this.mContext.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        // isScanning becomes true only after startLeScan on a non-null adapter, so the stop paths,
        // which check isScanning first, never touch a null adapter.
        mBluetoothAdapter = mBluetoothManager.getAdapter();
    }

    /**
     * determine if device supports BLE (PackageManager.FEATURE_BLUETOOTH_LE)
     *
     * @return - boolean
     */
    public boolean isBLESupported(){
        return instance.mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    private Timer scanTimer;
    /**
     * Both values are milliseconds: each scan lasts 1000 ms and starts every 3000 ms.
     */
    final int SCANDURATION = 1000;
    final int REPEATSCANDURATION = 3000;

    /**
     * starts scanning for BLE devices now
     */
    public synchronized void startScanForTags(){
        UUID[] UUIDs = new UUID[1];
        UUIDs[0] = BleDevice.CUSTOMIZE_SERVICE_UUID;
        // Cancelling the previous timer keeps a single cycle running.
        if(scanTimer != null){
            scanTimer.cancel();
            scanTimer = null;
        }
        scanTimer = new Timer();
        // Each task compares scanTimer to this captured timer, so tasks from a cancelled or
        // replaced cycle fall through.
        final Timer cycleTimer = scanTimer;
        scanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (ConnectionManager.this) {
                if (mBluetoothAdapter != null && scanTimer == cycleTimer) {
                    // If an earlier scan is still running, it is not restarted, but a stop is
                    // still armed.
                    if(!isScanning){
                        if(mBluetoothAdapter.isEnabled()){
                            mBluetoothAdapter.startLeScan(mLEScanCallback);
                            isScanning = true;
                        } else {
                            // The delegate must be non-null here. While Bluetooth is off, it is
                            // told so on every 3000 ms cycle.
                            delegate.isBluetoothEnabled(false);
                        }
                    }
                    // A new one-shot timer per cycle, which cancels itself after firing so its
                    // thread ends.
                    final Timer stopTimer = new Timer();
                    stopTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            synchronized (ConnectionManager.this) {
                            // Skips the stop when stopScanForTags or a newer start has already
                            // replaced this cycle.
                            if (isScanning && scanTimer == cycleTimer) {
                                if(mBluetoothAdapter.isEnabled()){
                                isScanning = false;
                                    mBluetoothAdapter.stopLeScan(mLEScanCallback);
                                    } else {
                                        delegate.isBluetoothEnabled(false);
                                    }
                            }
                            }
                            // one-shot timer: release its thread
                            stopTimer.cancel();
                        }
                    }, SCANDURATION);
                }
                }
            }
        }, 0, REPEATSCANDURATION);
    }

    /**
     * Stop scan for tags.
     */
    public synchronized void stopScanForTags(){
        // This cancels only the repeating timer. A stop timer already scheduled can still fire
        // afterwards, but it no longer belongs to the current cycle and does nothing.
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer=null;
        }
        // The stop call runs only while the adapter is enabled.
        if(isScanning){
            if (mBluetoothAdapter.isEnabled()) {
                isScanning = false;
                mBluetoothAdapter.stopLeScan(mLEScanCallback);
            }
        }
    }

    public BluetoothAdapter.LeScanCallback mLEScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    BleDeviceStorage storage = BleDeviceStorage.sharedInstance();
                    // Devices without a name are ignored.
                    if (device != null && device.getName() != null) {
                        String device_uuid = new String();
                        //通过蓝牙广播包获取设备ID，位数为12位。
                        if(scanRecord != null && scanRecord.length >2) {
                            boolean isStart_data = false;
                            for (int p=2; p<scanRecord.length;p++){
                                // %02x formats a negative byte as its unsigned value, so each byte
                                // adds exactly two characters.
                                String iData = String.format("%02x%02x",scanRecord[p - 2], scanRecord[p - 1]);
                                if (isStart_data == false && iData.toUpperCase().equals("07FF")){
                                    isStart_data = true;
                                }
                                if (isStart_data == true && device_uuid.length() < 12){//12位字节 已经够了，不再读取
                                        device_uuid = String.format("%02x", scanRecord[p]) + device_uuid;
                                }
                            }
                        }
                        // Advertisements without the marker, or with fewer than six bytes after
                        // it, produce a shorter string and are dropped.
                        if(device_uuid.toString().length() == 12) {
                            device_uuid = device_uuid.toString();
                            if(storage.deviceWithUUID(device_uuid) != null){
                                BleDevice bTag = storage.deviceWithUUID(device_uuid);
                                bTag.rssiLevel = rssi;
                                // The cast requires the delegate to be a BleService; any other
                                // implementation throws ClassCastException here.
                                if(bTag.mDelegate == null){
                                    bTag.mDelegate = (BleService)delegate;
                                }
                            } else if(storage.deviceWithUUIDWithoutConnect(device_uuid) != null) {
                                BleDevice bTag = storage.deviceWithUUIDWithoutConnect(device_uuid);
                                bTag.rssiLevel = rssi;
                                bTag.mDelegate = (BleService)delegate;
                                if(delegate != null){
                                    delegate.handleRSSI(bTag);
                                }
                            } else {
                                BleDevice bTag = new BleDevice(device, rssi, device_uuid, tagHandler);
                                // Stores at most ten devices. New devices past that are neither
                                // stored nor reported, though a BleDevice is still built.
                                if (storage.getDevices().size()<10) {
                                    storage.insertDevice(bTag);
                                    if(delegate != null){
                                        delegate.didDiscoverTag(bTag);
                                    }
                                }
                            }
                        }
                    }
                }
            };

    /**
     * Created when the singleton is constructed, so the thread that first calls sharedInstance
     * needs a Looper.
     */
    public Handler tagHandler = new Handler();

    /**
     * Is scaning boolean.
     *
     * @return the boolean
     */
    public boolean isScaning() {
        return isScanning;
    }

}
