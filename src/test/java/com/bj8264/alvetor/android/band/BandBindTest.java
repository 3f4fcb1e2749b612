package com.bj8264.alvetor.android.band;

import android.bluetooth.BluetoothAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.HardActivity;
import com.bj8264.alvetor.android.dialog.CustomHardwareProgressDialog;
import com.bj8264.alvetor.android.utils.BleDeviceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning for bands, binding the one tapped, unbinding it, and the retry panels. */
public class BandBindTest extends BandTestBase {

    @Test
    public void listsTheBandFoundAndBindsTheOneTapped() throws Exception {
        openFromMineTab();
        advertise();
        ListView devices = list(R.id.hw_dev_list);
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getCount() == 1);
        assertTrue(shown(R.id.hw_dev_container));
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        waitFor(() -> boundOnServer().contains(BAND_ID));
        // connected: the clock set, the storage mode, then the records of the last 7 days asked
        waitFor(() -> band.commands.contains("55070000"));
        assertTrue(band.commands.get(0).startsWith("AA"));
        assertTrue(band.commands.contains("1100"));
        assertEquals(BAND_ID, BleDeviceUtil.getBleUUIdFromCache(context));
    }

    @Test
    public void unbindsFromTheMoreMenuAfterConfirming() throws Exception {
        bindOnServer();
        HardActivity a = open();
        waitFor(() -> BleDeviceUtil.getBleEQIdFromCache(context) != 0);
        tapShown(a.findViewById(R.id.hw_header_share));
        PopupWindow menu = shadowOf(screen.get().getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.btn_unbind).performClick();
        assertTrue(boundOnServer().contains(BAND_ID));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(a::isFinishing);
        assertFalse(boundOnServer().contains(BAND_ID));
        assertNull(BleDeviceUtil.getBleUUIdFromCache(context));
    }

    @Test
    public void anAccountBoundToAnotherBandIsUnboundAndThisBandBoundAfterConfirming() throws Exception {
        // this phone bound the band earlier; the account has since been bound to another band
        bindOnServer();
        long eqId = new org.json.JSONObject(boundOnServer()).getJSONArray("intelligentEquipmentList").getJSONObject(0).getLong("id");
        BleDeviceUtil.setBleUUIdToCache(context, BAND_ID);
        BleDeviceUtil.setBleEQIdToCache(context, eqId);
        BleDeviceUtil.setBleEQNameToCache(context, "Walker-Band");
        get(com.bj8264.alvetor.android.network.intelligentEquipment.Url.getUrlRelieveBandIntelligentEquipment(context, user.getUserId()));
        com.bj8264.alvetor.android.models.entity.IntelligentEquipment other = new com.bj8264.alvetor.android.models.entity.IntelligentEquipment();
        other.setUserId(user.getUserId());
        other.setBluetooth("0f0e0d0c0b0a");
        other.setEquipmentName("Other-Band");
        get(com.bj8264.alvetor.android.network.intelligentEquipment.Url.getUrlBandIntelligentEquipment(context, user.getUserId(), other));
        band.record(1, 8, false, 1000, 30).record(1, 9, true, 234, 20);
        HardActivity a = open();
        advertise();
        // the upload after the sync is refused; the user agrees to unbind the other band
        waitLong(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.button1) != null);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> boundOnServer().contains(BAND_ID));
        assertFalse(boundOnServer().contains("0f0e0d0c0b0a"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void bluetoothOffShowsThePanelThatTurnsItOn() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        open();
        assertTrue(shown(R.id.hw_error_container));
        assertEquals("手机蓝牙好像没有开啊!", text(R.id.hw_error_message));
        screen.get().findViewById(R.id.hw_error_btn).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertFalse(shown(R.id.hw_error_container));
        waitFor(band::advertise);
    }

    @Test
    public void aScanWithNoBandTimesOutToTheRescanPanel() throws Exception {
        open();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomHardwareProgressDialog);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(shown(R.id.hw_error_container));
        assertEquals("请离设备近一点哦!", text(R.id.hw_error_message));
        assertEquals("重新扫描", text(R.id.hw_error_btn));
        screen.get().findViewById(R.id.hw_error_btn).performClick();
        assertFalse(shown(R.id.hw_error_container));
        advertise();
    }
}
