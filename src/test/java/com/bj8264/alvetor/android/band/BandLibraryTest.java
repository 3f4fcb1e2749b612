package com.bj8264.alvetor.android.band;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.dalnenex.blelibrary.bluetooth.BleDeviceDelegate;
import com.dalnenex.blelibrary.bluetooth.model.BleDevice;
import com.dalnenex.blelibrary.bluetooth.model.BleDeviceStorage;
import com.dalnenex.blelibrary.bluetooth.model.SportType;
import com.dalnenex.blelibrary.bluetooth.model.StorageType;
import com.dalnenex.blelibrary.scanner.ConnectionManager;
import com.dalnenex.blelibrary.scanner.ConnectionManagerDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the band library: the id in the advertisement and the records the band sends. */
@RunWith(RobolectricTestRunner.class)
public class BandLibraryTest {

    private final List<String> heard = new ArrayList<String>();
    private BluetoothDevice named;

    @Before
    public void setUp() {
        BleDeviceStorage.sharedInstance().cleanStorage();
        ConnectionManager.sharedInstance().init(RuntimeEnvironment.getApplication(), new ConnectionManagerDelegate() {
            public void didDiscoverTag(BleDevice d) { heard.add(d.uniqueID); }
            public void handleRSSI(BleDevice d) { }
            public void isBluetoothEnabled(boolean on) { }
        });
        named = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        shadowOf(named).setName("Walker-Band");
    }

    private void scan(BluetoothDevice device, int... record) {
        byte[] bytes = new byte[record.length];
        for (int i = 0; i < record.length; i++) bytes[i] = (byte) record[i];
        ConnectionManager.sharedInstance().mLEScanCallback.onLeScan(device, -50, bytes);
    }

    @Test
    public void theIdIsTheSixBytesAfter07FFLowestFirst() {
        scan(named, 0x02, 0x01, 0x06, 0x07, 0xFF, 0xF6, 0xE5, 0xD4, 0xC3, 0xB2, 0xA1, 0x00);
        assertEquals(Arrays.asList("a1b2c3d4e5f6"), heard);
        assertEquals("a1b2c3d4e5f6", BleDeviceStorage.sharedInstance().deviceAtIndex(0).uniqueID);
    }

    @Test
    public void advertisementsWithoutANameOrAFullIdAreIgnored() {
        scan(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:77"),
                0x07, 0xFF, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06);
        scan(named, 0x02, 0x01, 0x06, 0x03, 0x09, 0x41, 0x42);
        scan(named, 0x07, 0xFF, 0x01, 0x02, 0x03);
        assertTrue(heard.isEmpty());
    }

    @Test
    public void recordsAreReadTwoToAPacketOnlyWhileAsked() {
        BleDevice band = new BleDevice(named, -50, "a1b2c3d4e5f6", null);
        band.mDelegate = new Recorder();
        byte[] records = Band.packet(new int[]{1, 8, 0x00, 1234, 30}, new int[]{3, 23, 0xFF, 300, 5});
        band.analyzeData(records);
        assertTrue(heard.isEmpty());
        band.isReceivingData = true;
        band.analyzeData(records);
        band.analyzeData(Arrays.copyOf(records, 8));
        band.analyzeData(new byte[]{(byte) 0xFF, 80});
        assertEquals(Arrays.asList("1/8 WALK 1234 steps 30", "3/23 RUN 300 steps 5", "battery 80"), heard);
    }

    private class Recorder implements BleDeviceDelegate {
        public void getResponseDetailInformation(BleDevice b, int day, int hour, SportType type, int steps, int minutes) {
            heard.add(day + "/" + hour + " " + type + " " + steps + " steps " + minutes);
        }
        public void getResponseBattery(BleDevice b, int battery) { heard.add("battery " + battery); }
        public void didConnected(BleDevice b) { }
        public void didFailToConnect(BleDevice b) { }
        public void didDisconnected(BleDevice b) { }
        public void getResponseStorageInformation(BleDevice b, StorageType type) { }
        public void getResponseFinishedTimeout(BleDevice b) { }
        public void getResponseIntelligenceState(BleDevice b, boolean on, Date start, Date end) { }
        public void getResponseTimeout(BleDevice b) { }
        public void didUpdateData(BleDevice b) { }
    }
}
