/*
 * Runs as an Android service that turns Bluetooth connection and device callbacks into in-process
 * broadcasts for the rest of the app. When created, it takes the shared ConnectionManager and
 * initializes it with this service, so manager and device events come back to the callback methods
 * below. Each callback builds an Intent whose action is one of the BROADCAST_ constants, attaches
 * the device's uniqueID and any result values under the EXTRA_ keys, and sends it through
 * LocalBroadcastManager. Clients that bind get a BleBinder, from which code in this package can
 * reach the service instance.
 */
package com.dalnenex.blelibrary.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.dalnenex.blelibrary.bluetooth.BleDeviceDelegate;
import com.dalnenex.blelibrary.bluetooth.model.BleDevice;
import com.dalnenex.blelibrary.bluetooth.model.SportType;
import com.dalnenex.blelibrary.bluetooth.model.StorageType;
import com.dalnenex.blelibrary.scanner.ConnectionManager;
import com.dalnenex.blelibrary.scanner.ConnectionManagerDelegate;

import java.util.Date;

public class BleService extends Service implements ConnectionManagerDelegate, BleDeviceDelegate {
    public final static String TAG = BleService.class.getSimpleName();

    /**
     * Receivers register for these action strings with LocalBroadcastManager, so the broadcasts
     * reach only receivers in this app process; matching is by exact string, so receivers should
     * use the constants rather than retyping the values.
     */
    public final static String BROADCAST_ISBLUETOOTHENABLED = "com.dalnenex.blelibrary.bluetooth.BROADCAST_ISBLUETOOTHENABLED";

    public final static String BROADCAST_DIDCONNTECTED = "com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDCONNTECTED";
    public final static String BROADCAST_DIDDISCONNECTED = "com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDDISCONNECTED";
    public final static String BROADCAST_DIDFAILTOCONNECT = "com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDFAILTOCONNECT";
    public final static String BROADCAST_DIDUPDATEDATA = "com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDUPDATEDATA";

    public final static String BROADCAST_GETRESPONSEBATTERY = "com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSEBATTERY";
    public final static String BROADCAST_GETRESPONSEDETAILINFORMATION = "com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSEDETAILINFORMATION";
    public final static String BROADCAST_GETRESPONSETIMEOUT = "com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSETIMEOUT";
    public final static String BROADCAST_GETRESPONSEFINISHEDTIMEOUT = "com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSEFINISHEDTIMEOUT";
    public final static String BROADCAST_GETRESPONSESTORAGEINFORMATION = "com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSESTORAGEINFORMATION";
    public final static String BROADCAST_GETRESPONSEINTELLIGENCESTATE = "com.dalnenex.blelibrary.bluetooth.BROADCAST_GETRESPONSEINTELLIGENCESTATE";

    public final static String BROADCAST_HANDLERSSI = "com.dalnenex.blelibrary.bluetooth.BROADCAST_HANDLERSSI";
    public final static String BROADCAST_DIDDISCOVERTAG = "com.dalnenex.blelibrary.bluetooth.BROADCAST_DIDDISCOVERTAG";


    /**
     * Holds the device's uniqueID value, never the BleDevice object itself, in every broadcast
     * that concerns a device.
     */
    public final static String EXTRA_BLEDEVICE = "com.dalnenex.blelibrary.bluetooth.EXTRA_BLEDEVICE";

    public final static String EXTRA_ENABLED = "com.dalnenex.blelibrary.bluetooth.EXTRA_ENABLED";

    public final static String EXTRA_BATTERY = "com.dalnenex.blelibrary.bluetooth.EXTRA_BATTERY";

    public final static String EXTRA_DAY_INDEX = "com.dalnenex.blelibrary.bluetooth.EXTRA_DAY_INDEX";

    public final static String EXTRA_HOUR_INDEX = "com.dalnenex.blelibrary.bluetooth.EXTRA_HOUR_INDEX";

    public final static String EXTRA_TYPE = "com.dalnenex.blelibrary.bluetooth.EXTRA_TYPE";

    public final static String EXTRA_STEPS = "com.dalnenex.blelibrary.bluetooth.EXTRA_STEPS";

    public final static String EXTRA_MINUTES = "com.dalnenex.blelibrary.bluetooth.EXTRA_MINUTES";

    /**
     * Enum extras such as this one and EXTRA_TYPE are sent as ordinals, so a receiver maps them
     * back with values()[i] and depends on the enum's declaration order staying the same.
     */
    public final static String EXTRA_STORAGETYPE = "com.dalnenex.blelibrary.bluetooth.EXTRA_STORAGETYPE";

    public final static String EXTRA_ISON = "com.dalnenex.blelibrary.bluetooth.EXTRA_ISON";

    /**
     * EXTRA_START and EXTRA_STOP carry java.util.Date values, which go in as Serializable extras
     * and are read back with getSerializableExtra.
     */
    public final static String EXTRA_START = "com.dalnenex.blelibrary.bluetooth.EXTRA_START";

    public final static String EXTRA_STOP = "com.dalnenex.blelibrary.bluetooth.EXTRA_STOP";


    /**
     * One binder instance is created per service and handed to every client that binds.
     */
    private final IBinder mBinder = new BleBinder();

    /**
     * Assigned in onCreate; it stays null until the service has been created.
     */
    private ConnectionManager connectionManager;

    private Context mContext;

    /**
     * getService has package-private access, so only classes in this package can turn the binder
     * returned by onBind into the service instance.
     */
    public class BleBinder extends Binder {
        BleService getService(){
            return BleService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "...BleService onCreate...");

        // Android calls onCreate before onBind or onStartCommand, so the manager is already
        // initialized by the time any client can reach the service.
        initializeManager();
    }

    private void initializeManager() {
        Log.e(TAG, "...connectionManager init...");
        connectionManager = ConnectionManager.sharedInstance();
        // The service is passed for both arguments, which is how connection events reach this
        // class's callback methods.
        connectionManager.init(this, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "...BleService onStartCommand...");
        // Keeps the platform's default restart behaviour instead of choosing its own.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "...BleService onDestroy...");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "...BleService onBind...");
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "...BleService onUnbind...");
        // Returning true asks Android to call onRebind, rather than onBind, when a client binds
        // again after every client has unbound; onRebind is not overridden here.
        return true;
    }

    @Override
    public void didUpdateData(BleDevice device) {
        //receive data
        final Intent intent = new Intent(BROADCAST_DIDUPDATEDATA);
        // The device argument must be non-null, because its uniqueID is read directly; the other
        // device callbacks below rely on the same precondition.
        intent.putExtra(EXTRA_BLEDEVICE, device.uniqueID);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void didConnected(BleDevice device) {
        //connected
        final Intent intent = new Intent(BROADCAST_DIDCONNTECTED);
        intent.putExtra(EXTRA_BLEDEVICE, device.uniqueID);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void didDisconnected(BleDevice device) {
        //disconnected
        final Intent intent = new Intent(BROADCAST_DIDDISCONNECTED);
        intent.putExtra(EXTRA_BLEDEVICE, device.uniqueID);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void didFailToConnect(BleDevice device) {
        final Intent intent = new Intent(BROADCAST_DIDFAILTOCONNECT);
        intent.putExtra(EXTRA_BLEDEVICE, device.uniqueID);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void getResponseBattery(BleDevice device, int battery) {
        final Intent intent = new Intent(BROADCAST_GETRESPONSEBATTERY);
        intent.putExtra(EXTRA_BLEDEVICE, device.uniqueID);
        // The battery value is forwarded as the int it arrived as, with no conversion or range
        // check.
        intent.putExtra(EXTRA_BATTERY, battery);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void getResponseDetailInformation(BleDevice device, int dayIndex, int hourIndex, SportType type, int steps, int minutes) {
        final Intent intent = new Intent(BROADCAST_GETRESPONSEDETAILINFORMATION);
        intent.putExtra(EXTRA_BLEDEVICE, device.uniqueID);
        intent.putExtra(EXTRA_DAY_INDEX, dayIndex);
        intent.putExtra(EXTRA_HOUR_INDEX, hourIndex);
        // For example, a SportType declared third arrives as 2, and the receiver gets it back with
        // SportType.values()[2].
        intent.putExtra(EXTRA_TYPE, type.ordinal());
        intent.putExtra(EXTRA_STEPS, steps);
        intent.putExtra(EXTRA_MINUTES, minutes);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void getResponseTimeout(BleDevice device) {
        final Intent intent = new Intent(BROADCAST_GETRESPONSETIMEOUT);
        intent.putExtra(EXTRA_BLEDEVICE, device.uniqueID);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void getResponseFinishedTimeout(BleDevice device) {
        final Intent intent = new Intent(BROADCAST_GETRESPONSEFINISHEDTIMEOUT);
        intent.putExtra(EXTRA_BLEDEVICE, device.uniqueID);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void getResponseStorageInformation(BleDevice device, StorageType type) {
        final Intent intent = new Intent(BROADCAST_GETRESPONSESTORAGEINFORMATION);
        intent.putExtra(EXTRA_BLEDEVICE, device.uniqueID);
        intent.putExtra(EXTRA_STORAGETYPE, type.ordinal());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void getResponseIntelligenceState(BleDevice device, boolean isOn, Date start, Date stop) {
        final Intent intent = new Intent(BROADCAST_GETRESPONSEINTELLIGENCESTATE);
        intent.putExtra(EXTRA_BLEDEVICE, device.uniqueID);
        intent.putExtra(EXTRA_ISON, isOn);
        // Null dates pass through as missing values, so a receiver may get null from
        // getSerializableExtra.
        intent.putExtra(EXTRA_START, start);
        intent.putExtra(EXTRA_STOP, stop);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void isBluetoothEnabled(boolean enabled) {
        final Intent intent = new Intent(BROADCAST_ISBLUETOOTHENABLED);
        intent.putExtra(EXTRA_ENABLED, enabled);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void handleRSSI(BleDevice device) {
        // Makes this service the delegate of a device that has none yet, so that device's later
        // callbacks arrive here; a delegate that is already set is kept. This happens before the
        // null check only when the device exists, so a null device falls through to the early
        // return.
        if (device != null && device.mDelegate == null) {
            device.mDelegate = this;
        }

        // A null device produces no broadcast, unlike the other callbacks, which need a non-null
        // device.
        if (device == null) {
            return;
        }

        // Only the uniqueID is sent; the RSSI value itself is not put into the intent, so
        // receivers must read it from elsewhere.
        final Intent intent = new Intent(BROADCAST_HANDLERSSI);
        intent.putExtra(EXTRA_BLEDEVICE, device.uniqueID);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void didDiscoverTag(BleDevice device) {
        // Sent for each discovered device with its uniqueID, so one device discovered twice
        // produces two broadcasts.
        final Intent intent = new Intent(BROADCAST_DIDDISCOVERTAG);
        intent.putExtra(EXTRA_BLEDEVICE, device.uniqueID);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
