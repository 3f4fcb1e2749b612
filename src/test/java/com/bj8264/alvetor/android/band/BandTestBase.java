package com.bj8264.alvetor.android.band;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.ServerTestBase;
import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.activities.HardActivity;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipment;
import com.bj8264.alvetor.android.models.entity.User;
import com.bj8264.alvetor.android.network.intelligentEquipment.Url;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.dalnenex.blelibrary.bluetooth.model.BleDeviceStorage;
import com.dalnenex.blelibrary.scanner.ConnectionManager;
import com.dalnenex.blelibrary.service.BleService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Logs in, switches Bluetooth LE on, runs the library's BleService and keeps a band nearby. */
public abstract class BandTestBase extends ServerTestBase {

    protected static final String BAND_ID = "a1b2c3d4e5f6";

    protected User user;
    protected Band band;
    protected ActivityController<? extends Activity> screen;
    private ServiceController<BleService> service;

    @Before
    public void setUpBand() throws Exception {
        user = loginAs("13800000001", "secret1", "walker");
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleDeviceStorage.sharedInstance().cleanStorage();
        DBHelper.getInstance(context).clearBleData();
        // the app starts the service when the device has Bluetooth LE (UILApplication)
        service = Robolectric.buildService(BleService.class, new Intent(context, BleService.class)).create().startCommand(0, 1);
        band = new Band("00:11:22:33:44:55", "Walker-Band", BAND_ID);
    }

    @After
    public void tearDownBand() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        ConnectionManager.sharedInstance().stopScanForTags();
        if (service != null) {
            service.destroy();
        }
    }

    protected HardActivity open() {
        return open(HardActivity.class);
    }

    /** Opens the band screen the way the user does: the band entry of the Mine tab. */
    protected HardActivity openFromMineTab() {
        AlvetorActivity main = Robolectric.buildActivity(AlvetorActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.relative_alvetor_tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.profile_hardware_container).performClick();
        return open(HardActivity.class, shadowOf(main).getNextStartedActivity());
    }

    protected <T extends Activity> T open(Class<T> activity) {
        return open(activity, null);
    }

    protected <T extends Activity> T open(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        screen = controller;
        return controller.get();
    }

    /** Binds the band to the user on the server, as an earlier bind did. */
    protected void bindOnServer() throws Exception {
        IntelligentEquipment e = new IntelligentEquipment();
        e.setUserId(user.getUserId());
        e.setBluetooth(BAND_ID);
        e.setEquipmentName("Walker-Band");
        get(Url.getUrlBandIntelligentEquipment(context, user.getUserId(), e));
    }

    protected String boundOnServer() throws Exception {
        return get(Url.getUrlSearchIntelligentEquipment(context, user.getUserId()));
    }

    /** The user's band history as the server holds it (day totals and the all-time total). */
    protected String historyOnServer() throws Exception {
        return new org.json.JSONObject(get(Url.getUrlFindIntelligentEquipmentVOByUserId(context, null, null)))
                .getString("CustomerIntelligentEquipmentVO");
    }

    /** Like waitFor, for the library's real-time timers (the end of a sync is 10 s after the last records). */
    protected static void waitLong(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        waitFor(condition);
    }

    /** Lets the band answer the app's scan until the app has seen it. */
    protected void advertise() throws Exception {
        waitFor(() -> band.advertise() && BleDeviceStorage.sharedInstance().deviceWithUUID(BAND_ID) != null);
    }

    protected String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    protected boolean shown(int id) {
        return screen.get().findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected ListView list(int id) {
        return (ListView) screen.get().findViewById(id);
    }
}
