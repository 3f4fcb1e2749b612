/*
 * Stores the app's small settings, flags, cached lists and last known location in Android
 * SharedPreferences, each under a fixed file name and key. Getters open the named file in private
 * mode and return a default when a key is missing. Setters write through an editor, some with the
 * synchronous commit and others with the asynchronous apply. Lists and objects are saved as JSON
 * text that Gson writes and reads back. Some file names start with the current user id, and some
 * also add the version code, so those values stay separate for each user and each app version.
 */
package com.bj8264.alvetor.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.models.customer.CustomerQuestionFeed;
import com.bj8264.alvetor.android.models.entity.EventChangeCity;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.models.entity.Location;
import com.bj8264.alvetor.android.models.entity.PushHelper;
import com.bj8264.alvetor.android.models.entity.YuebanFilterRecord;
import com.bj8264.alvetor.android.models.result.ResultEventCityList;
import com.bj8264.alvetor.android.network.Event.Url;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no instance state. Every method takes a Context and reads or writes the preferences store
 * directly, so callers need nothing but a Context.
 */
public class SPUtils {

    /**
     * Log tag used by the methods here that report failures through Log.e.
     */
    private static final String TAG = "SPUtils";

    /**
     * File name for per-user settings: the value from Utils.getCurrentUserId followed by
     * "sp_alvetor". Data written under one user id is not read under another.
     */
    public static String getSPName(Context context) {
        // This per-user file holds the event search records and the last event-play fetch time
        // (see putEventSearchRecord and putLastGetEventPlayTime).
        return Utils.getCurrentUserId(context) + "sp_alvetor";
    }

    /**
     * Reads the login state from the user-profile file named by the sp_user_profile string
     * resource. getUserEditor and several other setters below write to the same file.
     */
    public static long getCurrentUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getResources().getString(R.string.sp_user_profile), Context.MODE_PRIVATE);
        boolean isLogin = sp.getBoolean("isLogin", false);
        // A stored userId is returned only while isLogin is true, so a logged-out user yields -1
        // even if an old id remains. When isLogin is true but no userId was ever written, the
        // default -1 is returned too.
        return isLogin ? sp.getLong("userId", -1) : -1L;
    }

    public static void putCurrentUserHeadicon(Context context, String pic) {
        // commit writes synchronously and reports success as a boolean, which this call does not
        // read. Later methods use apply, which returns at once and writes in the background.
        getEditor(context, context.getString(R.string.sp_user_profile)).putString("picUrl", pic).commit();
    }

    public static void putIsHasAvailableYB(Context context, Boolean isHasAvailableYB) {
        getEditor(context, context.getString(R.string.sp_is_has_yb)).putBoolean("is_has_yb", isHasAvailableYB).commit();
    }

    /**
     * Stored as an int, and getIsFirstFilterYB reads it back with a default of 0.
     */
    public static void putIsFirstFilterYB(Context context, int isFirstFilterYB) {
        getEditor(context, context.getString(R.string.sp_is_first_filter)).putInt("is_first_filter", isFirstFilterYB).commit();
    }

    /** 1 while the user has never filtered yueban posts (as the server last said), else 0. */
    public static int getIsFirstFilterYB(Context context) {
        return context.getSharedPreferences(context.getString(R.string.sp_is_first_filter), Context.MODE_PRIVATE).getInt("is_first_filter", 0);
    }

    public static void putIsFirstYB(Context context, Boolean isFirstYB) {
        getEditor(context, context.getString(R.string.sp_is_first_yb)).putBoolean("is_first_yb", isFirstYB).commit();
    }

    /**
     * All counters share the file "unread", one int per key chosen by the caller.
     * removeUnreadCount clears every key in that file at once.
     */
    public static void putUnreadCount(Context context, String key, int value) {
        getEditor(context, "unread").putInt(key, value).commit();
    }

    public static int getUnreadCount(Context context, String key) {
        int count = 0;
        try {
            // A missing key gives 0. If reading throws, for example because the key holds a value
            // that is not an int, the catch leaves count at 0 as well.
            count = context.getSharedPreferences("unread", Context.MODE_PRIVATE).getInt(key, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return count;
    }

    public static void removeUnreadCount(Context context) {
        getEditor(context, "unread").clear().commit();
    }

    /**
     * Builds a new PushHelper from the push-profile file on each call. channelId and pushId
     * default to null when absent, and userId defaults to 0.
     */
    public static PushHelper getCurrentPushServicer(Context context) {
        PushHelper ps = new PushHelper();
        SharedPreferences sp = context.getSharedPreferences(context.getResources().getString(R.string.sp_push_profile), Context.MODE_PRIVATE);
        ps.setChannelId(sp.getString("channelId", null));
        // osType is always set to 1 and is not read from storage.
        ps.setOsType(1);
        ps.setPushId(sp.getString("pushId", null));
        // This userId comes from the push-profile file, not from the user-profile file that
        // getCurrentUserId reads, so the two values can differ.
        ps.setUserId(sp.getLong("userId", 0L));
        return ps;
    }

    /**
     * Returns null when no sToken has been stored in the push-profile file.
     */
    public static String getCurrentUserPushSToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getResources().getString(R.string.sp_push_profile), Context.MODE_PRIVATE);
        return sp.getString("sToken", null);
    }

    /**
     * Helper behind most commit-style setters. Each call opens the file by name and returns a new
     * editor, and nothing is written until commit or apply is called on it.
     */
    public static SharedPreferences.Editor getEditor(Context context, String SPName) {
        SharedPreferences sp = context.getSharedPreferences(SPName, Context.MODE_PRIVATE);
        return sp.edit();
    }

    /**
     * Defaults to false, so a missing "online" key in the "Server" file reads as not online.
     */
    public static Boolean isOnlineServer(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Server", Context.MODE_PRIVATE);
        return sp.getBoolean("online", false);
    }

    /**
     * The EditUser flag is written with commit. getIsEditUser reads it back with a default of
     * false.
     */
    public static void putIsEditUser(Context context, Boolean isEdit) {
        getEditor(context, "EditUser").putBoolean("isEdit", isEdit).commit();
    }

    public static Boolean getIsEditUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("EditUser", Context.MODE_PRIVATE);
        return sp.getBoolean("isEdit", false);
    }

    /**
     * Serializes the whole list with Gson and replaces the previous JSON under provinces_json. A
     * null list is written as the JSON text null, and readProvinces then returns null instead of
     * an empty list.
     */
    public static void setProvinces(Context context, List<Location> provinces) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(provinces);
            SharedPreferences sp = context.getSharedPreferences("Provinces", Context.MODE_PRIVATE);
            // apply updates the in-memory copy at once and writes to disk later, so a read right
            // after this call in the same process already sees the new JSON.
            sp.edit().putString("provinces_json", json).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when nothing is cached or when opening the file throws.
     */
    private static String getProvinceInJson(Context context) {
        String json = null;
        try {
            SharedPreferences sp = context.getSharedPreferences("Provinces", Context.MODE_PRIVATE);
            json = sp.getString("provinces_json", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Starts from an empty list, so callers get a non-null result when nothing is cached. A Gson
     * parse error is not caught here and reaches the caller.
     */
    public static List<Location> readProvinces(Context context) {
        List<Location> locations = new ArrayList<>();
        String json = getProvinceInJson(context);
        if (json != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type List<Location> at runtime,
            // so Gson builds Location objects instead of generic maps.
            locations = gson.fromJson(json, new TypeToken<List<Location>>() {
            }.getType());
        }
        return locations;
    }

    public static Boolean isLocationExist(Context context) {
        // Looks for a file named provinces in an alvetor folder at the root of external storage.
        // This is a separate check from the provinces_json preference that setProvinces writes.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "alvetor", "provinces");
        return file.exists() ? true : false;
    }

    /**
     * The bind states are ints written into the user-profile file through getUserEditor. The int
     * values are passed in by callers and are not checked here.
     */
    public static void setUserIsBindPhone(Context context, int isBind) {
        getUserEditor(context).putInt("isBindPhone", isBind).commit();
    }

    public static void setUserIsBindWeiXin(Context context, int isBind) {
        getUserEditor(context).putInt("isBindWeiXin", isBind).commit();
    }

    public static void setUserIsBindWeibo(Context context, int isBind) {
        getUserEditor(context).putInt("isBindWeibo", isBind).commit();
    }

    public static void setUserIsBindQQ(Context context, int isBind) {
        getUserEditor(context).putInt("isBindQQ", isBind).commit();
    }

    public static void setUserIsBind8264(Context context, int isBind) {
        getUserEditor(context).putInt("isBind8264", isBind).commit();
    }

    /**
     * Returns an editor for the same user-profile file that getCurrentUserId reads, so the bind
     * flags sit beside isLogin and userId.
     */
    public static SharedPreferences.Editor getUserEditor(Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getResources().getString(R.string.sp_user_profile), Context.MODE_PRIVATE);
        return sp.edit();
    }

    /**
     * Saved in the general "SharePreference" file with apply. If an exception occurs, the catch
     * only logs it, and the previous value stays in place.
     */
    public static void saveMuteNotifyStatus(Context context, boolean status) {
        try {
            SharedPreferences sp = context.getSharedPreferences("SharePreference", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("MuteNotifyStatus", status);
            edit.apply();
        } catch (Exception e) {
            Log.e(TAG, "saveMuteNotifyStatus Fail");
            e.printStackTrace();
        }
    }

    public static boolean getMuteNotifyStatus(Context context) {
        SharedPreferences sp = context.getSharedPreferences("SharePreference", Context.MODE_PRIVATE);
        // Returns true when no value has ever been saved.
        return sp.getBoolean("MuteNotifyStatus", true);
    }

    /**
     * Replaces the whole stored list with its JSON form, so callers must pass the full list and
     * not just the change.
     */
    public static void saveNotNotifyGroupList(Context context, List<String> notNotifyGroupList) {
        try {

            Gson gson = new Gson();
            SharedPreferences sp = context.getSharedPreferences("NotNotifyGroupList", Context.MODE_PRIVATE);
            sp.edit().putString("notify_json", gson.toJson(notNotifyGroupList)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when nothing is stored and when the JSON cannot be parsed, so callers must
     * check for null.
     */
    public static List<String> getNotNotifyGroupList(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences("NotNotifyGroupList", Context.MODE_PRIVATE);
            String json = sp.getString("notify_json", null);
            if (json != null) {
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Stores the given text without parsing it, so malformed JSON only shows up later in
     * getEventCityList.
     */
    public static void saveEventCityList(Context context, String jsonStr) {
        try {
            SharedPreferences sp = context.getSharedPreferences("EventCity", Context.MODE_PRIVATE);
            sp.edit().putString("city_json", jsonStr).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses city_json into a ResultEventCityList. A missing value or a parse error yields null.
     */
    public static ResultEventCityList getEventCityList(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences("EventCity", Context.MODE_PRIVATE);
            String json = sp.getString("city_json", null);
            if (json != null) {
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<ResultEventCityList>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The general search record is one raw JSON string under the key "json" in the "SearchRecord"
     * file. Its format is left to the callers.
     */
    public static void saveSearchRecord(Context context, String json) {
        try {
            SharedPreferences sp = context.getSharedPreferences("SearchRecord", Context.MODE_PRIVATE);
            sp.edit().putString("json", json).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored text, or null when absent or when opening the file throws.
     */
    public static String getSearchRecords(Context context) {
        String json = null;
        try {
            SharedPreferences sp = context.getSharedPreferences("SearchRecord", Context.MODE_PRIVATE);
            json = sp.getString("json", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Uses its own file, "DestinationSearchRecord", so clearSearchRecords does not remove these
     * entries.
     */
    public static void saveDestinationSearchRecord(Context context, String json) {
        try {
            SharedPreferences sp = context.getSharedPreferences("DestinationSearchRecord", Context.MODE_PRIVATE);
            sp.edit().putString("destination_json", json).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no destination record has been saved.
     */
    public static String getDestinationSearchRecords(Context context) {
        String json = null;
        try {
            SharedPreferences sp = context.getSharedPreferences("DestinationSearchRecord", Context.MODE_PRIVATE);
            json = sp.getString("destination_json", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Clears every key in the "SearchRecord" file only. Destination, yueban and question search
     * records are kept in other files and remain.
     */
    public static void clearSearchRecords(Context context) {
        try {
            SharedPreferences sp = context.getSharedPreferences("SearchRecord", Context.MODE_PRIVATE);
            sp.edit().clear().apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the local head-portrait path from the user-profile file, returning null when none was
     * saved.
     */
    public static String getCurrentUserHeadPortraitLocalPath(Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getResources().getString(R.string.sp_user_profile), Context.MODE_PRIVATE);
        return sp.getString("headPortraitPath", null);
    }

    public static void putCurrentUserHeadPortraitLoaclPath(Context context, String headPortraitPath) {
        getEditor(context, context.getString(R.string.sp_user_profile)).putString("headPortraitPath", headPortraitPath).commit();
    }

    /**
     * Keeps the yueban filter as the query parameters of findSelectedFeed: "sex" (the partner
     * type chosen in the first step), "exp2" (the destinations, comma separated) and "beginDate".
     */
    public static void SaveYBFilterInfo(Context ctx, String sex, String terminis, String beginDate) {
        // The editor's clear is applied before any put when committed, whatever order they were
        // called in. So the saved filter holds only the keys written in this call.
        SharedPreferences.Editor editor = ctx.getSharedPreferences("YBFilterInfo", Context.MODE_PRIVATE).edit();
        editor.clear();
        // sex is always written. Passing null for a value to an editor removes that key, so a null
        // sex leaves no "sex" entry.
        editor.putString("sex", sex);
        // Null or empty destinations are skipped, so after the clear above exp2 is absent rather
        // than stored as empty. Example: SaveYBFilterInfo(ctx, "1", "", null) leaves only sex=1 in
        // the file.
        if (terminis != null && terminis.length() > 0) {
            editor.putString("exp2", terminis);
        }
        if (beginDate != null && beginDate.length() > 0) {
            editor.putString("beginDate", beginDate);
        }
        // commit writes synchronously before returning, so a getYBFilterInfo call right after it
        // sees the new filter.
        editor.commit();
    }

    /** The saved filter (see SaveYBFilterInfo); empty when none was saved. */
    public static Map<String, String> getYBFilterInfo(Context ctx) {
        Map<String, String> map = new HashMap<String, String>();
        // getAll returns every key in the file. Each value is turned into text with
        // String.valueOf, and null entries are dropped, so the map keys match what
        // SaveYBFilterInfo kept.
        Map<String, ?> all = ctx.getSharedPreferences("YBFilterInfo", Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (entry.getValue() != null) {
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return map;
    }

    /**
     * Clears the whole filter file with apply. Afterwards getYBFilterInfo returns an empty map.
     */
    public static void clearYBFilterInfo(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("YBFilterInfo", Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }


    /**
     * The only place that opens the "LOCATION" file. It returns null only if getSharedPreferences
     * throws, which is why every location method below checks for null.
     */
    public static SharedPreferences getLastLocationSP(Context ctx) {
        SharedPreferences sp = null;
        try {
            sp = ctx.getSharedPreferences("LOCATION", Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sp;
    }

    /**
     * Returns a new editor on the LOCATION file, or null if the file could not be opened.
     * saveLastLocateTime and both saveLocation forms use it.
     */
    public static SharedPreferences.Editor getLastLocateTimeEditor(Context ctx) {
        SharedPreferences sp = getLastLocationSP(ctx);
        if (sp != null) {
            try {
                return sp.edit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public static void saveLastLocateTime(Context ctx) {
        SharedPreferences.Editor editor = getLastLocateTimeEditor(ctx);
        if (editor != null) {
            // Stores the current time in milliseconds since the epoch.
            editor.putLong("lastLocateTime", new Date().getTime()).apply();
        }
    }

    /**
     * Returns 0 when no time was saved or the file could not be opened. In a time comparison, 0
     * counts as long ago.
     */
    public static long getLastLocateTime(Context ctx) {
        SharedPreferences sp = getLastLocationSP(ctx);
        if (sp != null) {
            return sp.getLong("lastLocateTime", 0);
        }
        return 0;
    }

    /**
     * Puts every location field into one editor and applies them together, so readers do not see a
     * mix of old and new fields. A null argument removes its key instead of storing null.
     */
    public static void saveLocation(Context ctx, String latitude, String longitude, String country,
                                    String province, String city, String district, String address, String poi, boolean isSetLocateTime) {
        SharedPreferences.Editor editor = getLastLocateTimeEditor(ctx);
        if (editor != null) {
            editor.putString("longitude", longitude);
            editor.putString("latitude", latitude);
            editor.putString("country", country);
            editor.putString("province", province);
            editor.putString("city", city);
            editor.putString("district", district);
            editor.putString("address", address);
            editor.putString("poi", poi);
            // When isSetLocateTime is false, lastLocateTime keeps its earlier value, so the stored
            // position can be newer than the stored time.
            if (isSetLocateTime) {
                editor.putLong("lastLocateTime", new Date().getTime());
            }
            editor.apply();
        }
    }

    /**
     * The older locator's form (LocationGPS2): the coordinates and one detailed address; the other
     * location fields keep what the main locator saved.
     */
    public static void saveLocation(Context ctx, String latitude, String longitude, String address, boolean isSetLocateTime) {
        SharedPreferences.Editor editor = getLastLocateTimeEditor(ctx);
        if (editor != null) {
            editor.putString("longitude", longitude);
            editor.putString("latitude", latitude);
            editor.putString("address", address);
            if (isSetLocateTime) {
                editor.putLong("lastLocateTime", new Date().getTime());
            }
            editor.apply();
        }
    }

    /**
     * Returns the stored poi value, not coordinates or an address. Returns null when poi is absent
     * or the file could not be opened.
     */
    public static String getLocation(Context ctx) {
        SharedPreferences sp = getLastLocationSP(ctx);
        String poi = null;
        if (sp != null) {
            Log.e(TAG, "sp != null");
            poi = sp.getString("poi", null);
        } else {
            Log.e(TAG, "sp != null");
        }
        return poi;
    }

    public static String getCurrentAddress(Context ctx) {
        String address = null;
        SharedPreferences sp = getLastLocationSP(ctx);
        if (sp != null) {
            address = sp.getString("address", null);
        }

        return address;
    }

    public static String getCurrentCountry(Context ctx) {
        String country = null;
        SharedPreferences sp = getLastLocationSP(ctx);
        if (sp != null) {
            country = sp.getString("country", null);
        }

        return country;
    }

    public static String getCurrentProvince(Context ctx) {
        String province = null;
        SharedPreferences sp = getLastLocationSP(ctx);
        if (sp != null) {
            province = sp.getString("province", null);
        }

        return province;
    }

    /**
     * Returns the stored city name, or null if the LOCATION file could not be opened.
     */
    public static String getCurrentCity(Context ctx) {
        String city = null;
        SharedPreferences sp = getLastLocationSP(ctx);
        if (sp != null) {
            // Unlike the other location getters, a missing city gives an empty string here. Null
            // comes back only when the file could not be opened.
            city = sp.getString("city", "");
        }

        return city;
    }

    /**
     * Coordinates are kept as the strings passed to saveLocation, so callers must parse them into
     * numbers themselves.
     */
    public static String getLongitude(Context ctx) {
        String longitude = null;
        SharedPreferences sp = getLastLocationSP(ctx);
        if (sp != null) {
            longitude = sp.getString("longitude", null);
        }

        return longitude;
    }

    /**
     * Like getLongitude: returns null when no latitude was saved or the file could not be opened.
     */
    public static String getLatitude(Context ctx) {
        String latitude = null;
        SharedPreferences sp = getLastLocationSP(ctx);
        if (sp != null) {
            latitude = sp.getString("latitude", null);
        }

        return latitude;
    }

    /**
     * Returns 0 when no advertise id was stored. The result is a boxed Long built from the stored
     * long, so it is never null.
     */
    public static Long getAdvertiseId(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(ctx.getResources().getString(R.string.sp_adv_id), Context.MODE_PRIVATE);
        return sp.getLong("advertise_id", 0);
    }

    /**
     * putLong takes a primitive, so a null advertiseId throws NullPointerException when unboxed.
     */
    public static void putAdvertiseId(Context context, Long advertiseId) {
        getEditor(context, context.getString(R.string.sp_adv_id)).putLong("advertise_id", advertiseId).commit();
    }

    /**
     * Each advert value (id, picture path, click URL) has its own file, named by a string
     * resource. Each getter returns null or 0 until its matching setter has run.
     */
    public static String getAdvertisePicLocalPath(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(ctx.getResources().getString(R.string.sp_adv_pic_local_path), Context.MODE_PRIVATE);
        return sp.getString("adv_pic_local_path", null);
    }

    public static void putAdvertisePicLocalPath(Context context, String advertisePicLocalPath) {
        getEditor(context, context.getString(R.string.sp_adv_pic_local_path)).putString("adv_pic_local_path", advertisePicLocalPath).commit();
    }

    public static String getAdvertiseClickUrl(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(ctx.getResources().getString(R.string.sp_adv_pic_click_url), Context.MODE_PRIVATE);
        return sp.getString("adv_pic_click_url", null);
    }

    public static void putAdvertiseClickUrl(Context context, String advertiseClickUrl) {
        getEditor(context, context.getString(R.string.sp_adv_pic_click_url)).putString("adv_pic_click_url", advertiseClickUrl).commit();
    }

    /**
     * Saves the token and its expiry in one apply, so getEventAccessToken never sees one without
     * the other.
     */
    public static void setEventAccessTokenAndExpiresTime(Context ctx, String accessToken, int expiresTime) {
        try {
            SharedPreferences sp = ctx.getSharedPreferences("event_access_token", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("access_token", accessToken);
            edit.putInt("expires_time", expiresTime);
            edit.apply();
        } catch (Exception e) {
            Log.e(TAG, "putEventAccessToken Fail");
            e.printStackTrace();
        }
    }

    public static String getEventAccessToken(Context ctx) {
        try {
            SharedPreferences sp = ctx.getSharedPreferences("event_access_token", Context.MODE_PRIVATE);
            String accessToken = sp.getString("access_token", null);
            int expiresTime = sp.getInt("expires_time", 0);
            // The value from Url.getTimestamp is compared directly with the stored int, so
            // expiresTime must be on the same scale as that timestamp.
            int currentTime = Url.getTimestamp();
            // A missing token and an expiry of 0 both mean there is no usable token, so null is
            // returned before any time check.
            if (accessToken == null || expiresTime == 0) {
                return null;
            }
            // Equal times still count as valid. With expiresTime 1000, a current time of 1000
            // returns the token, while 1001 returns null.
            if (currentTime > expiresTime) {
                accessToken = null;
            }
            return accessToken;
        } catch (Exception e) {
            // Any exception while reading also yields null, so callers cannot tell a failure apart
            // from an expired token.
            Log.e(TAG, "getEventAccessToken Fail");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * String.valueOf returns a non-null String unchanged. A null type is stored as the four-letter
     * text "null", not as a missing key.
     */
    public static void putIsSavePublishEventDetail(Context c, String type) {
        getEditor(c, c.getString(R.string.sp_publish_event_detail_key))
                .putString("is_save_publish_event_detail", String.valueOf(type))
                .commit();
    }

    /**
     * Returns null only when nothing was ever saved. A null passed to putIsSavePublishEventDetail
     * reads back as the text "null".
     */
    public static String getIsSavePublishEventDetail(Context c) {
        return c.getSharedPreferences(c.getResources().getString(R.string.sp_publish_event_detail_key), Context.MODE_PRIVATE)
                .getString("is_save_publish_event_detail", null);
    }

    /**
     * type picks one of six section keys, numbered 0 to 5, and status is stored as "1" or "0". Any
     * other type value writes nothing.
     */
    public static void putIsSavePublishEventItem(Context c, Boolean status, int type) {
        // A null status throws NullPointerException when the ternary unboxes it.
        switch (type) {
            case 0:
                getEditor(c, c.getString(R.string.sp_publish_event_detail_key)).putString("is_save_publish_event_detail_item_cover_pic", status ? "1" : "0").commit();
                break;
            case 1:
                getEditor(c, c.getString(R.string.sp_publish_event_detail_key)).putString("is_save_publish_event_detail_item_play", status ? "1" : "0").commit();
                break;
            case 2:
                getEditor(c, c.getString(R.string.sp_publish_event_detail_key)).putString("is_save_publish_event_detail_item_basic", status ? "1" : "0").commit();
                break;
            case 3:
                getEditor(c, c.getString(R.string.sp_publish_event_detail_key)).putString("is_save_publish_event_detail_item_mark_collect_place", status ? "1" : "0").commit();
                break;
            case 4:
                getEditor(c, c.getString(R.string.sp_publish_event_detail_key)).putString("is_save_publish_event_detail_item_time_setting", status ? "1" : "0").commit();
                break;
            case 5:
                getEditor(c, c.getString(R.string.sp_publish_event_detail_key)).putString("is_save_publish_event_detail_item_detail", status ? "1" : "0").commit();
                break;
        }
    }

    /**
     * Uses the same numbering as putIsSavePublishEventItem. Returns "1", "0", or null when that
     * section was never saved or type is outside 0 to 5.
     */
    public static String getIsSavePublishEventItem(Context c, int type) {
        String result = null;
        SharedPreferences sp = c.getSharedPreferences(c.getResources().getString(R.string.sp_publish_event_detail_key), Context.MODE_PRIVATE);
        switch (type) {
            case 0:
                result = sp.getString("is_save_publish_event_detail_item_cover_pic", null);
                break;
            case 1:
                result = sp.getString("is_save_publish_event_detail_item_play", null);
                break;
            case 2:
                result = sp.getString("is_save_publish_event_detail_item_basic", null);
                break;
            case 3:
                result = sp.getString("is_save_publish_event_detail_item_mark_collect_place", null);
                break;
            case 4:
                result = sp.getString("is_save_publish_event_detail_item_time_setting", null);
                break;
            case 5:
                result = sp.getString("is_save_publish_event_detail_item_detail", null);
                break;
        }
        return result;
    }


    /**
     * Stores the whole EventDetail as one JSON string in the publish-event file, next to the
     * per-section flags.
     */
    public static void putPublishEventDetail(Context c, EventDetail eventDetail) {
        getEditor(c, c.getString(R.string.sp_publish_event_detail_key))
                .putString("publish_event_detail", new Gson().toJson(eventDetail))
                .commit();
    }

    public static EventDetail getPublishEventDetail(Context c) {
        EventDetail result = null;
        String jsonString = c.getSharedPreferences(c.getResources().getString(R.string.sp_publish_event_detail_key), Context.MODE_PRIVATE)
                .getString("publish_event_detail", null);
        if (jsonString != null) {
            // Gson rebuilds the object by reflection from the JSON. The method returns null when
            // nothing is stored, and a parse error is not caught.
            result = new Gson().fromJson(jsonString, EventDetail.class);
        }
        return result;
    }

    /**
     * Written as a JSON list, but getEventCollectPlaceSearchRecord returns the raw JSON text, so
     * callers parse it themselves.
     */
    public static void putEventCollectPlaceSearchRecord(Context c, List<String> list) {
        getEditor(c, c.getString(R.string.sp_publish_event_detail_key))
                .putString("publish_event_collect_place_search_records", new Gson().toJson(list))
                .commit();
    }

    public static String getEventCollectPlaceSearchRecord(Context c) {
        return c.getSharedPreferences(c.getResources().getString(R.string.sp_publish_event_detail_key), Context.MODE_PRIVATE)
                .getString("publish_event_collect_place_search_records", null);
    }

    /**
     * The phone number is committed into its own file, named by the sp_login_phone_number
     * resource.
     */
    public static void putLoginPhoneNumber(Context c, String phoneNumber) {
        getEditor(c, c.getString(R.string.sp_login_phone_number))
                .putString("phone_number", phoneNumber)
                .commit();
    }

    /**
     * Returns null when no phone number has been saved.
     */
    public static String getLoginPhoneNumber(Context c) {
        return c.getSharedPreferences(c.getResources().getString(R.string.sp_login_phone_number), Context.MODE_PRIVATE)
                .getString("phone_number", null);
    }


    /**
     * A null isCrashed throws when putBoolean unboxes it.
     */
    public static void putIsCrashedInPrevious(Context c, Boolean isCrashed) {
        getEditor(c, c.getString(R.string.sp_is_crash_in_previous))
                .putBoolean("is_crashed_in_previous", isCrashed)
                .commit();
    }

    /**
     * Defaults to false when the flag was never written.
     */
    public static Boolean getIsCrashedInPrevious(Context c) {
        return c.getSharedPreferences(c.getResources().getString(R.string.sp_is_crash_in_previous), Context.MODE_PRIVATE)
                .getBoolean("is_crashed_in_previous", false);
    }

    /**
     * Stored as raw JSON text under the key "json" in its own file. The selected-destination
     * record below uses a different file, so the two never overwrite each other.
     */
    public static void putYuebanDestinationSearchRecord(Context context, String json) {
        try {
            SharedPreferences sp = context.getSharedPreferences("yue_ban_destination_search_record", Context.MODE_PRIVATE);
            sp.edit().putString("json", json).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored or when opening the file throws.
     */
    public static String getYuebanDestinationSearchRecord(Context context) {
        String json = null;
        try {
            SharedPreferences sp = context.getSharedPreferences("yue_ban_destination_search_record", Context.MODE_PRIVATE);
            json = sp.getString("json", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Kept apart from the plain yueban destination record; each has its own file.
     */
    public static void putYuebanSelectedDestinationSearchRecord(Context context, String json) {
        try {
            SharedPreferences sp = context.getSharedPreferences("yue_ban_selected_destination_search_record", Context.MODE_PRIVATE);
            sp.edit().putString("json", json).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getYuebanSelectedDestinationSearchRecord(Context context) {
        String json = null;
        try {
            SharedPreferences sp = context.getSharedPreferences("yue_ban_selected_destination_search_record", Context.MODE_PRIVATE);
            json = sp.getString("json", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The file name starts with Utils.getCurrentUserId, so each user has a separate flag.
     */
    public static void putIsFilterYueban(Context context, Boolean flag) {
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "is_filter_yue_ban", Context.MODE_PRIVATE);
            sp.edit().putBoolean("state", flag).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to false both when the flag was never set and when reading throws.
     */
    public static Boolean getIsFilterYueban(Context context) {
        Boolean flag = false;
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "is_filter_yue_ban", Context.MODE_PRIVATE);
            flag = sp.getBoolean("state", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Keeps a list of filter records for each user, newest first, with at most one record per
     * destination name.
     */
    public static void putYuebanFilterRecord(Context context, YuebanFilterRecord record) {
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "yue_ban_filter_record", Context.MODE_PRIVATE);

            List<YuebanFilterRecord> records;
            // Reads through getYuebanFilterRecord, which uses the same per-user file, so the read
            // and the write act on one list.
            records = getYuebanFilterRecord(context);
            // With no saved list (or an unreadable one), the new record becomes a one-item list.
            if (records == null) {
                records = new ArrayList<YuebanFilterRecord>();
                records.add(record);
            } else {
                int index = -1;
                // The loop does not stop at the first match. If several records share the name,
                // index ends at the last one, and only that one is removed.
                for (int i = 0; i < records.size(); i++) {
                    // If a stored record has a null destination name, calling equals on it throws.
                    // The catch below then skips the write.
                    if (records.get(i).getDestinationName().equals(record.getDestinationName())) {
                        index = i;

                    }
                }
                if (index > -1) {
                    // index is an int, so remove(int) removes by position, not by value.
                    records.remove(index);
                }
                // The new record goes first. Example: [A, B, C] plus a new B becomes [B, A, C].
                // [A, B, C] plus D becomes [D, A, B, C], which the trim below cuts to [D, A, B].
                records.add(0, record);
                // keep only the three most recent records
                if(records.size() > 3){
                  // subList returns a view of the first three elements, and Gson serializes it
                  // like any other list.
                  records =   records.subList(0,3);
                }
            }

            // Replaces the stored list with apply. Any exception in the try leaves the earlier
            // list unchanged.
            sp.edit().putString("record", new Gson().toJson(records)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored or parsing fails, and putYuebanFilterRecord treats null
     * as an empty history.
     */
    public static List<YuebanFilterRecord> getYuebanFilterRecord(Context context) {
        List<YuebanFilterRecord> result = null;
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "yue_ban_filter_record", Context.MODE_PRIVATE);
            String jsonFilterRecord = sp.getString("record", null);
            if (jsonFilterRecord != null) {
                result = new Gson().fromJson(jsonFilterRecord, new TypeToken<List<YuebanFilterRecord>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Increments total_num by reading it through getUploadingFeedTotalNum and writing the value
     * plus one. apply updates memory at once, so the next read in the same process sees the new
     * count.
     */
    public static void putUploadingFeedTotalNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "upload_feed_param", Context.MODE_PRIVATE);
        sp.edit().putInt("total_num", getUploadingFeedTotalNum(context) + 1).apply();
    }

    /**
     * Resets both counters to 0 with two separate editors and apply calls. upload_failed_num is
     * not changed.
     */
    public static void clearUploadingFeedTotalNumAndUploadedFeedNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "upload_feed_param", Context.MODE_PRIVATE);
        sp.edit().putInt("total_num", 0).apply();
        sp.edit().putInt("uploaded_num", 0).apply();
    }

    public static int getUploadingFeedTotalNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "upload_feed_param", Context.MODE_PRIVATE);
        return sp.getInt("total_num", 0);
    }


    /**
     * Increments uploaded_num, then rereads both counters. The new value is visible at once
     * because apply updates memory first.
     */
    public static void putUploadedFeedNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "upload_feed_param", Context.MODE_PRIVATE);
        sp.edit().putInt("uploaded_num", getUploadedFeedNum(context) + 1).apply();
        int totalNum = getUploadingFeedTotalNum(context);
        int uploadedNum = getUploadedFeedNum(context);

        // When uploaded catches up with total, both counters reset to 0. Example: total 2,
        // uploaded 1, then this call makes uploaded 2, and since 2 <= 2 both become 0. With total
        // 0, the first upload also resets at once.
        if (totalNum <= uploadedNum) {
            clearUploadingFeedTotalNumAndUploadedFeedNum(context);
        }

    }

    public static int getUploadedFeedNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "upload_feed_param", Context.MODE_PRIVATE);
        return sp.getInt("uploaded_num", 0);
    }

    /**
     * The failure counter is kept apart from the totals and is reset only by
     * clearUploadFailedFeedNum, not by the uploaded/total reset.
     */
    public static void putUploadFailedFeedNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "upload_feed_param", Context.MODE_PRIVATE);
        sp.edit().putInt("upload_failed_num", getUploadFailedFeedNum(context) + 1).apply();
    }

    public static void clearUploadFailedFeedNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "upload_feed_param", Context.MODE_PRIVATE);
        sp.edit().putInt("upload_failed_num", 0).apply();
    }

    /**
     * Returns 0 until the first failure has been counted.
     */
    public static int getUploadFailedFeedNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "upload_feed_param", Context.MODE_PRIVATE);
        return sp.getInt("upload_failed_num", 0);
    }

    /**
     * The "message_board" file name is the user id plus Utils.getVersionCode, so each new version
     * code starts with every flag in this file at its default.
     */
    public static void putIsFirstWriteMessage(Context context) {

        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            // Writes false. The getter defaults to true, so only the checks made before this call
            // return true.
            sp.edit().putBoolean("is_first_write_message", false).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static Boolean getIsFirstWriteMessage(Context context) {
        // flag starts at false, so an exception in the try returns false. A missing key returns
        // true through the getBoolean default.
        Boolean flag = false;
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            flag = sp.getBoolean("is_first_write_message", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Sets the yueban first-write flag to false for the current user and version.
     */
    public static void putIsCurrentVersionFirstWriteYueban(Context context) {

        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            sp.edit().putBoolean("is_first_write_yue_ban", false).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true until putIsCurrentVersionFirstWriteYueban runs, and false if reading throws.
     */
    public static Boolean getIsCurrentVersionFirstWriteYueban(Context context) {
        Boolean flag = false;
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            flag = sp.getBoolean("is_first_write_yue_ban", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Works the opposite way to its neighbours: it stores true, and the getter defaults to false.
     */
    public static void putIsCurrentVersionAlreadyEnterYuebanHome(Context context) {

        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            sp.edit().putBoolean("is_already_enter_yue_ban_home", true).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false until the home screen has been recorded for this user and version, and also
     * when reading throws.
     */
    public static Boolean getIsCurrentVersionAlreadyEnterYuebanHome(Context context) {
        Boolean flag = false;
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            flag = sp.getBoolean("is_already_enter_yue_ban_home", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Sets the first-enter flag to false. The getter defaults to true.
     */
    public static void putIsCurrentVersionFirstEnterYueban(Context context) {

        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            sp.edit().putBoolean("is_first_enter_yue_ban", false).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true for this user and version until putIsCurrentVersionFirstEnterYueban has run.
     */
    public static Boolean getIsCurrentVersionFirstEnterYueban(Context context) {
        Boolean flag = false;
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            flag = sp.getBoolean("is_first_enter_yue_ban", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Sets the prompt-bubble flag to false for this user and version.
     */
    public static void putIsCurrentVersionFirstShowYuebanPromptBubble(Context context) {

        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            sp.edit().putBoolean("is_first_show_yue_ban_prompt_bubble", false).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true until the bubble flag is written, and false if reading throws.
     */
    public static Boolean getIsCurrentVersionFirstShowYuebanPromptBubble(Context context) {
        Boolean flag = false;
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            flag = sp.getBoolean("is_first_show_yue_ban_prompt_bubble", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Sets the app-start prompt flag to false for this user and version.
     */
    public static void putIsCurrentVersionFirstEnterAppShowYuebanPrompt(Context context) {

        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            sp.edit().putBoolean("is_first_enter_app_show_yue_ban_prompt", false).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true until putIsCurrentVersionFirstEnterAppShowYuebanPrompt runs, and false if
     * reading throws.
     */
    public static Boolean getIsCurrentVersionFirstEnterAppShowYuebanPrompt(Context context) {
        Boolean flag = false;
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            flag = sp.getBoolean("is_first_enter_app_show_yue_ban_prompt", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }


    /**
     * boardType 0 to 3 picks which one-time flag to set false. Any other value writes nothing.
     */
    public static void putIsCurrentVersionFirstAlertNearybyMessageBoard(Context context, int boardType) {

        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            switch (boardType) {
                case 0:

                    sp.edit().putBoolean("is_first_enter_curent_city_yue_ban_list", false).apply();
                    break;
                case 1:
                    sp.edit().putBoolean("is_first_difference_100km", false).apply();

                    break;
                case 2:
                    sp.edit().putBoolean("is_first_enter_app_foreign", false).apply();

                    break;
                case 3:
                    sp.edit().putBoolean("is_destination_is_current_city", false).apply();

                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the matching flag with a default of true. An unknown boardType returns true, but an
     * exception returns false because flag starts at false.
     */
    public static Boolean getIsCurrentVersionFirstAlertNearybyMessageBoard(Context context, int boardType) {
        Boolean flag = false;
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            switch (boardType) {
                case 0:

                    flag = sp.getBoolean("is_first_enter_curent_city_yue_ban_list", true);
                    break;
                case 1:
                    flag = sp.getBoolean("is_first_difference_100km", true);


                    break;
                case 2:

                    flag = sp.getBoolean("is_first_enter_app_foreign", true);

                    break;
                case 3:

                    flag = sp.getBoolean("is_destination_is_current_city", true);
                    break;

                default:
                    flag = true;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }


    /**
     * Kept in the per-user, per-version message_board file, so a new version code starts without a
     * stored id.
     */
    public static void putCurrentLocationId(Context context, Long locationId) {
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            // putLong unboxes locationId, so a null argument throws. The catch then leaves the
            // previous id in place.
            sp.edit().putLong("location_id", locationId).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Long getCurrentLocationId(Context context) {
        Long id = null;
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + Utils.getVersionCode(context) + "message_board", Context.MODE_PRIVATE);
            // -1 marks a missing id and is turned into null, so a stored id of -1 also reads back
            // as null.
            id = sp.getLong("location_id", -1L);
            if (id == -1L) {
                id = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }


    /**
     * Per-user raw JSON of question search records, replaced as a whole on each call.
     */
    public static void putQuestionSearchRecord(Context context, String json) {
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "question_search_record", Context.MODE_PRIVATE);
            sp.edit().putString("json", json).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When StringUtils.isStringEmpty reports the stored text empty, an empty list is returned. A
     * parse error leaves result null.
     */
    public static List<CustomerQuestionFeed> getQuestionSearchRecord(Context context) {
        List<CustomerQuestionFeed> result = null;
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "question_search_record", Context.MODE_PRIVATE);
            String json = sp.getString("json", null);
            if (StringUtils.isStringEmpty(json)) {
                result = new ArrayList<>();
            } else {
                Gson gson = new Gson();
                result = gson.fromJson(json, new TypeToken<List<CustomerQuestionFeed>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The hot and all city lists share one per-user file under the keys "hot" and "all", so
     * writing one does not touch the other.
     */
    public static void putEventChangeCityHotList(Context context, List<EventChangeCity> list) {
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "event_change_city_List", Context.MODE_PRIVATE);
            sp.edit().putString("hot", new Gson().toJson(list)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When StringUtils.isStringEmpty reports the stored text empty, an empty list is returned. A
     * parse error leaves result null.
     */
    public static List<EventChangeCity> getEventChangeCityHotList(Context context) {
        List<EventChangeCity> result = null;
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "event_change_city_List", Context.MODE_PRIVATE);
            String json = sp.getString("hot", null);
            if (StringUtils.isStringEmpty(json)) {
                result = new ArrayList<>();
            } else {
                Gson gson = new Gson();
                result = gson.fromJson(json, new TypeToken<List<EventChangeCity>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void putEventChangeCityAllList(Context context, List<EventChangeCity> list) {
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "event_change_city_List", Context.MODE_PRIVATE);
            sp.edit().putString("all", new Gson().toJson(list)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as getEventChangeCityHotList, but it reads the "all" key.
     */
    public static List<EventChangeCity> getEventChangeCityAllList(Context context) {
        List<EventChangeCity> result = null;
        try {
            SharedPreferences sp = context.getSharedPreferences(Utils.getCurrentUserId(context) + "event_change_city_List", Context.MODE_PRIVATE);
            String json = sp.getString("all", null);
            if (StringUtils.isStringEmpty(json)) {
                result = new ArrayList<>();
            } else {
                Gson gson = new Gson();
                result = gson.fromJson(json, new TypeToken<List<EventChangeCity>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the hot-list getter, a failure here still gives an empty list, so this method
            // returns a non-null value.
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * Stored in the per-user file from getSPName. The key is spelled event_serach_record, and that
     * exact spelling is needed to read existing data.
     */
    public static void putEventSearchRecord(Context context, List<String> list) {
        try {
            SharedPreferences sp = context.getSharedPreferences(getSPName(context), Context.MODE_PRIVATE);
            sp.edit().putString("event_serach_record", new Gson().toJson(list)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list when nothing is stored or when parsing throws, so callers always get a
     * non-null list.
     */
    public static List<String> getEventSearchRecord(Context context) {
        List<String> result = null;
        try {
            SharedPreferences sp = context.getSharedPreferences(getSPName(context), Context.MODE_PRIVATE);
            String json = sp.getString("event_serach_record", null);
            if (StringUtils.isStringEmpty(json)) {
                result = new ArrayList<>();
            } else {
                Gson gson = new Gson();
                result = gson.fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new ArrayList<>();
        }
        return result;
    }


    /**
     * The time is stored as given. getIsNeedReacquireEventPlay compares it with the current time
     * in milliseconds since the epoch.
     */
    public static void putLastGetEventPlayTime(Context context, Long postFeedTime) {
        try {
            SharedPreferences sp = context.getSharedPreferences(getSPName(context), Context.MODE_PRIVATE);
            sp.edit().putLong("last_get_event_play_time", postFeedTime).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing time reads as 0, which is more than a day before the current time, so the first
     * call returns true.
     */
    public static Boolean getIsNeedReacquireEventPlay(Context context) {
        Boolean isNeedFresh = false;
        try {
            SharedPreferences sp = context.getSharedPreferences(getSPName(context), Context.MODE_PRIVATE);
            Long postFeedTime = sp.getLong("last_get_event_play_time", 0);
            isNeedFresh = getIsNeedReacquireEventPlay(postFeedTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNeedFresh;
    }

    /**
     * Turning the value into a Date and back gives the same millisecond number, so the gap is
     * simply now minus the stored time.
     */
    private static Boolean getIsNeedReacquireEventPlay(Long postFeedTime) {
        Boolean isNeedFresh = false;
        try {
            Date lastGetEventPlayTime = new Date(postFeedTime);
            Long postFeedTimeLong = lastGetEventPlayTime.getTime();
            Date nowFeedTime = new Date();
            Long nowLong = nowFeedTime.getTime();

            // A stored time in the future gives a negative gap, which returns false.
            Long gap = nowLong - postFeedTimeLong;
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day, which fits in an int. Example: last
            // fetch at 1,000 ms and now at 86,401,001 ms gives a gap of 86,400,001, so a refetch
            // is needed. A gap of exactly 86,400,000 is not enough.
            if (gap > 24 * 60 * 60 * 1000) {
                isNeedFresh = true;
            } else {
                isNeedFresh = false;
            }
        } catch (Exception e) {
            // A null postFeedTime throws when unboxed for the Date constructor and ends here as
            // false.
            isNeedFresh = false;
        }
        return isNeedFresh;
    }
}
