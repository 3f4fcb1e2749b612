package com.bj8264.alvetor.android.band;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.HardActivity;
import com.bj8264.alvetor.android.utils.BleDeviceUtil;
import com.bj8264.alvetor.android.utils.DBHelper;
import com.github.mikephil.charting.charts.LineChart;

import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentTotal;
import com.dalnenex.blelibrary.bluetooth.model.SportType;
import com.liulishuo.share.model.ShareContentPic;
import com.liulishuo.share.model.ShareRecord;

import org.junit.Test;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Syncing a bound band: its records kept, uploaded and shown, and the chart of past days. */
public class BandSyncTest extends BandTestBase {

    @Test
    public void syncsTodaysStepsShowsAndUploadsThem() throws Exception {
        bindOnServer();
        band.record(1, 8, false, 1000, 30).record(1, 9, true, 234, 20);
        open();
        advertise();
        waitLong(() -> "1234".equals(text(R.id.hw_today_total_step)));
        assertEquals("1000", text(R.id.hw_day_walk_step));
        assertEquals("234", text(R.id.hw_day_run_step));
        assertTrue(band.commands.contains("55070000"));
        assertTrue(historyOnServer().contains("\"totalStep\":1234"));
        assertEquals(2, DBHelper.getInstance(context).getBleDataByDay(BleDeviceUtil.getCurrentDay()).size());
    }

    @Test
    public void chartsPastDaysAndShowsTheDayTapped() throws Exception {
        bindOnServer();
        band.record(1, 8, false, 500, 10).record(3, 10, false, 2000, 40);
        HardActivity a = open();
        advertise();
        LineChart chart = (LineChart) a.findViewById(R.id.hw_history_chart);
        waitLong(() -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() == 2);
        assertEquals("500", text(R.id.hw_today_total_step));
        assertEquals("2500", text(R.id.hw_sport_total_step));
        chart.highlightValue(1, 0);    // oldest day first: the day before yesterday, then today
        assertEquals("2000", text(R.id.hw_today_total_step));
    }

    @Test
    public void aBandThatWentOutOfRangeIsConnectedAgain() throws Exception {
        bindOnServer();
        band.record(1, 8, false, 1000, 30);
        open();
        advertise();
        waitLong(() -> band.commands.contains("55070000"));
        band.commands.clear();
        band.goOutOfRange();
        // connected again: the clock is set anew
        waitLong(() -> band.commands.stream().anyMatch(c -> c.startsWith("AA")));
    }

    @Test
    public void sharesTheStepsScreenshotToWechat() throws Exception {
        // an earlier sync left today's steps and the day's total in the database
        String today = BleDeviceUtil.getCurrentDay();
        DBHelper.getInstance(context).saveBleDataToDB(1L, "Walker-Band", today, 9, SportType.WALK, 1234, 30);
        IntelligentEquipmentTotal day = new IntelligentEquipmentTotal();
        day.setDay(today);
        day.setTotalStep(1234L);
        day.setTotalWalking(1234L);
        day.setTotalRunning(0L);
        day.setTotalSporttime(30L);
        DBHelper.getInstance(context).saveHistoryBleData(Collections.singletonList(day));
        HardActivity a = open();
        assertEquals("1234", text(R.id.hw_today_total_step));
        tapShown(a.findViewById(R.id.hw_header_share));
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_share).performClick();
        shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_share_pyq).performClick();
        ShareRecord shared = ShareRecord.last();
        assertEquals("Wechat", shared.service);
        assertEquals(1, shared.shareType);
        assertTrue(new File(((ShareContentPic) shared.content).getImageUrl()).exists());
    }
}
