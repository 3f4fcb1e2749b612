package com.bj8264.alvetor.android.band;

import android.widget.ListView;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.Hardware;
import com.github.mikephil.charting.charts.LineChart;

import com.bj8264.alvetor.android.utils.BleDeviceUtil;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.dalnenex.blelibrary.bluetooth.model.SportType;
import com.liulishuo.share.model.ShareContentPic;
import com.liulishuo.share.model.ShareRecord;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older band screen: binding the band tapped, then its sync, upload and chart; sharing. */
public class HardwareTest extends BandTestBase {

    @Test
    public void bindsTheTappedBandThenSyncsAndUploadsItsSteps() throws Exception {
        band.record(1, 8, false, 1000, 30).record(1, 9, true, 234, 20);
        Hardware a = open(Hardware.class);
        advertise();
        ListView devices = list(R.id.hw_dev_list);
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getCount() == 1);
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        waitFor(() -> boundOnServer().contains(BAND_ID));
        waitLong(() -> historyOnServer().contains("\"totalStep\":1234"));
        assertEquals("1234", text(R.id.hw_today_total_step));
        LineChart chart = (LineChart) a.findViewById(R.id.hw_history_chart);
        waitFor(() -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() == 1);
        assertEquals("1234", text(R.id.hw_sport_total_step));
    }

    @Test
    public void sharesTheStepsScreenshot() throws Exception {
        DBHelper.getInstance(context).saveBleDataToDB(1L, "Walker-Band", BleDeviceUtil.getCurrentDay(), 9, SportType.RUN, 321, 5);
        Hardware a = open(Hardware.class);
        assertEquals("321", text(R.id.hw_today_total_step));
        tapShown(a.findViewById(R.id.hw_header_share));
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_to_wechat).performClick();
        ShareRecord shared = ShareRecord.last();
        assertEquals("Wechat", shared.service);
        assertEquals(0, shared.shareType);
        assertTrue(new File(((ShareContentPic) shared.content).getImageUrl()).exists());
    }
}
