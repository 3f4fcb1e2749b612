/*
 * Stores the paired device's address, equipment id and name, an init flag, and sync and upload
 * markers as private SharedPreferences entries in one file. It also derives the date strings and
 * day counts used for syncing. Every getter and setter opens the same file, and setters write with
 * apply(), so reads in this process see new values at once while the disk write finishes in the
 * background. getBleDeviceFromCache matches the cached address against bonded devices.
 * calculateSyncDiffDay turns the stored sync date, or a default of six days back, into a day count
 * capped at 7.
 */
package com.bj8264.alvetor.android.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.dalnenex.blelibrary.bluetooth.model.BleDevice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class BleDeviceUtil {
    /**
     * Name of the preference file; every key below lives in it, so clearBleData wipes all of them
     * together.
     */
    public static final String SP_DEVICE = "sp_device";
    public static final String KEY_EQID = "key_equipment_id";
    public static final String KEY_EQNAME = "key_equipment_name";
    public static final String KEY_ADDRESS = "key_address";
    public static final String KEY_OUT = "key_out";
    /**
     * Must hold a yyyy-MM-dd string, because calculateSyncDiffDay parses it with that pattern and
     * a value in any other form makes the parse throw.
     */
    public static final String KEY_SYNC_DATE = "key_sync_data_date";//last sync date
    public static final String KEY_LAST_UPLOAD_TO_DB_DATE = "last_upload_to_db_date";
    public static final String KEY_LAST_UPLOAD_TO_DB_HOUR = "last_upload_to_db_hour";

    //Clear all ble data
    public static void clearBleData(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        // clear() drops every key, including the sync and upload markers that clearBleInfo leaves
        // in place.
        sp.edit().clear().apply();
    }

    //Clear ble address, equipment id and name
    public static void clearBleInfo(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        // Putting a null string removes the key, so the getter falls back to its null default
        // again.
        sp.edit().putString(KEY_ADDRESS, null).apply();
        // The id is reset to 0, which its getter also returns when nothing was ever stored, so a
        // cleared id and a never-set id read the same.
        sp.edit().putLong(KEY_EQID, 0).apply();//Equ id
        sp.edit().putString(KEY_EQNAME, null).apply();//Equ name
    }

    public static void setInitOUTCommand(Context ctx, boolean value) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        sp.edit().putBoolean(KEY_OUT, value).apply();
    }

    public static boolean getInitOUTCommand(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        return sp.getBoolean(KEY_OUT, false);
    }

    public static void setBleUUIdToCache(Context ctx, String uuId) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        // Despite the key name, getBleDeviceFromCache compares this value with
        // BluetoothDevice.getAddress(), so only a device address string will ever match.
        sp.edit().putString(KEY_ADDRESS, uuId).apply();
    }

    public static String getBleUUIdFromCache(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        return sp.getString(KEY_ADDRESS, null);
    }

    public static void setBleEQIdToCache(Context ctx, Long eqid) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        // eqid is unboxed here, so a null argument throws NullPointerException.
        sp.edit().putLong(KEY_EQID, eqid).apply();
    }

    public static Long getBleEQIdFromCache(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        // The long result is autoboxed, so callers never get null; 0 means unset or cleared.
        return sp.getLong(KEY_EQID, 0);
    }

    public static void setBleEQNameToCache(Context ctx, String eqnm) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_EQNAME, eqnm).apply();
    }

    public static String getBleEQNameFromCache(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        return sp.getString(KEY_EQNAME, null);
    }

    public static void setSyncDate(Context ctx, String date) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_SYNC_DATE, date).apply();
    }

    public static String getSyncDate(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        // With no stored date, the default is computed at call time as the date six days ago, so a
        // first sync spans seven days counting today.
        return sp.getString(KEY_SYNC_DATE, get7PastDay());
    }

    public static void setLastUploadToDBDate(Context ctx, String date) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_LAST_UPLOAD_TO_DB_DATE, date).apply();
    }

    public static String getLastUploadToDBDate(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        return sp.getString(KEY_LAST_UPLOAD_TO_DB_DATE, null);
    }

    public static void setLastUploadToDBHour(Context ctx, String hour) {
        SharedPreferences sp = ctx.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_LAST_UPLOAD_TO_DB_HOUR, hour).apply();
    }

    public static String getLastUploadToDBHour(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        return sp.getString(KEY_LAST_UPLOAD_TO_DB_HOUR, null);
    }

    public static BleDevice getBleDeviceFromCache(Context ctx) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Only bonded devices are searched; an unpaired device that is in range is never returned.
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            String bleUUid = getBleUUIdFromCache(ctx);
            for (BluetoothDevice device : pairedDevices) {
                Log.e("device", "device : " + device.getName() + "\n" + device.getAddress());
                // The first bonded device with the same address wins; a null cached address equals
                // no address, so the loop ends and null is returned.
                if (device.getAddress().equals(bleUUid)) {
                    // new Handler() binds to the calling thread's Looper, so this must run on a
                    // thread that has one, such as the main thread.
                    return new BleDevice(device, 0, bleUUid, new Handler());
                }
            }
        }
        return null;
    }

    /**
     * 当前的日期减去Cache中的日期
     *
     * @param ctx Context
     * @return total diff day include current day
     */
    public static int calculateSyncDiffDay(Context ctx) {
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd");
        // Parsing gives midnight of the stored day in the default time zone; a string not in
        // yyyy-MM-dd form throws IllegalArgumentException.
        DateTime pastTime = DateTime.parse(getSyncDate(ctx), format);
        DateTime currentTime = DateTime.now();
        // Gaps of 7 or more become 7, smaller gaps get one added for today. Synced two days ago gives 2
        // + 1 = 3, and with no stored date the six-days-back default gives 6 + 1 = 7.
        int diff = Days.daysBetween(pastTime, currentTime).getDays();
        // A stored date later than today gives a negative gap, and the increment branch turns -1
        // into 0.
        if (diff >= 7) {
            diff = 7;
        } else {
            diff++;//包括当天的时间
        }
        System.out.println(diff + "天");
        return diff;
    }

    public static String getCurrentDay() {
        Calendar cal = Calendar.getInstance();
        return TimeUtils.format(cal.getTime(), "yyyy-MM-dd");
    }

    public static String get7PastDay() {
        Calendar cal = Calendar.getInstance();
        // Minus six, not seven: counted together with today, the span from this date covers seven
        // days.
        cal.add(Calendar.DATE, -6);
        return TimeUtils.format(cal.getTime(), "yyyy-MM-dd");
    }

    public static List<String> get7DaysList() {
        List<String> dayList = new ArrayList<>();
        // 获取Calendar实例
        Calendar cal = Calendar.getInstance();
        //从现在开始前七天
        for (int i = 0; i > -7; i--) {
            // Reset to now on every pass so each offset is taken from today and does not add to
            // the previous one. The list runs newest first, with today at index 0 and six days ago
            // at index 6, the same date get7PastDay returns.
            cal.setTime(new Date());
            // 时间减 i 天
            cal.add(Calendar.DATE, i);
            String day = TimeUtils.format(cal.getTime(), "yyyy-MM-dd");
            dayList.add(day);
        }
        return dayList;
    }

    public static String getCurrentDate() {
        // Same pattern as getCurrentDay, but formatted with SimpleDateFormat in the default locale
        // rather than through TimeUtils.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis()); //获取当前时间
        return formatter.format(curDate);
    }


}
