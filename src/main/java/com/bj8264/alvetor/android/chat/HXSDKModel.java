package com.bj8264.alvetor.android.chat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat settings kept on the device: the chat id and password last signed in with, and
 * whether new chat messages may ring and vibrate.
 */
public class HXSDKModel {

    private static final String PREFERENCE_NAME = "hx_sdk_model";
    private static final String KEY_HX_ID = "hx_id";
    private static final String KEY_PASSWORD = "hx_password";
    private static final String KEY_SETTING_MSG_NOTIFICATION = "setting_msg_notification";

    private final SharedPreferences preferences;

    public HXSDKModel(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public String getHXId() {
        return preferences.getString(KEY_HX_ID, null);
    }

    public void saveHXId(String hxId) {
        preferences.edit().putString(KEY_HX_ID, hxId).commit();
    }

    public String getPwd() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void savePassword(String pwd) {
        preferences.edit().putString(KEY_PASSWORD, pwd).commit();
    }

    /**
     * True unless the user switched chat notifications off.
     */
    public boolean getSettingMsgNotification() {
        return preferences.getBoolean(KEY_SETTING_MSG_NOTIFICATION, true);
    }

    public void setSettingMsgNotification(boolean paramBoolean) {
        preferences.edit().putBoolean(KEY_SETTING_MSG_NOTIFICATION, paramBoolean).commit();
    }
}
