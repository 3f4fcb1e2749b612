package com.bj8264.alvetor.android.band;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * A stand-in band: advertises its name and 6-byte id (after the 07 FF manufacturer marker, low byte
 * first) to the LE scans the app runs, and on connection serves service FFF0 with characteristic
 * FFF4, answering the library's commands there as notifications: AA.. sets the clock, FF asks the
 * battery (FF nn), 11xx sets the storage mode (echoed), 55 dd .. asks the records of the last dd days,
 * sent two to a 16-byte packet (55 day hour type stepsHi stepsLo minHi minLo, type 00 walk FF run).
 */
class Band {
    static final UUID SERVICE = UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb");
    static final UUID CHAR = UUID.fromString("0000FFF4-0000-1000-8000-00805f9b34fb");
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final String id;
    final BluetoothDevice device;
    final List<int[]> records = new ArrayList<int[]>();
    final List<String> commands = new ArrayList<String>();
    int battery = 80;
    int rssi = -50;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic ch;
    private BluetoothGattCallback app;

    /** id: the 12 hex digits the app shows (most significant byte first). */
    Band(String address, String name, String id) {
        this.id = id;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice sd = shadowOf(device);
        sd.setName(name);
        sd.setGattConnectionInterceptor(this::connected);
    }

    /** Keeps a record for the day (1 = today), hour, walk or run, steps and minutes. */
    Band record(int day, int hour, boolean run, int steps, int minutes) {
        records.add(new int[]{day, hour, run ? 0xFF : 0, steps, minutes});
        return this;
    }

    /** The advertisement: flags, the name, and the id after 07 FF, lowest byte first. */
    byte[] advertisement() {
        byte[] name = device.getName().getBytes();
        byte[] out = new byte[3 + 2 + name.length + 8];
        int i = 0;
        out[i++] = 2; out[i++] = 1; out[i++] = 6;
        out[i++] = (byte) (name.length + 1); out[i++] = 9;
        for (byte b : name) out[i++] = b;
        out[i++] = 7; out[i++] = (byte) 0xFF;
        for (int k = 5; k >= 0; k--) {
            out[i++] = (byte) Integer.parseInt(id.substring(2 * k, 2 * k + 2), 16);
        }
        return out;
    }

    /** Answers the scans listening now; false when none is. */
    boolean advertise() {
        List<BluetoothAdapter.LeScanCallback> scans = new ArrayList<BluetoothAdapter.LeScanCallback>(
                shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks());
        for (BluetoothAdapter.LeScanCallback scan : scans) {
            scan.onLeScan(device, rssi, advertisement());
        }
        return !scans.isEmpty();
    }

    boolean connected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** Goes out of range: the link drops with a timeout status, not a success. */
    void goOutOfRange() {
        app.onConnectionStateChange(gatt, 8, BluetoothGatt.STATE_DISCONNECTED);
    }

    private void connected(BluetoothGatt g) {
        gatt = g;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ch = new BluetoothGattCharacteristic(CHAR, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        ch.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(ch);
        ShadowBluetoothGatt sg = shadowOf(g);
        sg.addDiscoverableService(service);
        sg.allowCharacteristicNotification(ch);
        app = sg.getGattCallback();
        sg.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                app.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                app.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(gatt, c, status);
                answer(c.getValue());
            }
        });
        g.connect();
    }

    private void answer(byte[] command) {
        StringBuilder hex = new StringBuilder();
        for (byte b : command) hex.append(String.format("%02X", b));
        commands.add(hex.toString());
        int op = command[0] & 0xFF;
        if (op == 0xFF) {
            notifyApp(new byte[]{(byte) 0xFF, (byte) battery});
        } else if (op == 0x11) {
            notifyApp(new byte[]{0x11, command[1]});
        } else if (op == 0x55) {
            int days = command[1];
            List<int[]> asked = new ArrayList<int[]>();
            for (int[] r : records) {
                if (r[0] <= days) asked.add(r);
            }
            for (int i = 0; i < asked.size(); i += 2) {
                notifyApp(packet(asked.get(i), i + 1 < asked.size() ? asked.get(i + 1) : null));
            }
        }
    }

    /** A records packet: one or two records {day, hour, type, steps, minutes}; b may be null. */
    static byte[] packet(int[] a, int[] b) {
        byte[] packet = new byte[16];
        put(packet, 0, a);
        if (b != null) put(packet, 8, b);
        return packet;
    }

    private static void put(byte[] p, int at, int[] r) {
        p[at] = 0x55;
        p[at + 1] = (byte) r[0];
        p[at + 2] = (byte) r[1];
        p[at + 3] = (byte) r[2];
        p[at + 4] = (byte) (r[3] >> 8);
        p[at + 5] = (byte) r[3];
        p[at + 6] = (byte) (r[4] >> 8);
        p[at + 7] = (byte) r[4];
    }

    /** Sends a notification a moment later, as the band does. */
    private void notifyApp(final byte[] value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ch.setValue(value);
                app.onCharacteristicChanged(gatt, ch);
            }
        });
    }
}
