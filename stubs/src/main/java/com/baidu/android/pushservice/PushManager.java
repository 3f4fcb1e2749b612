// Stand-in for com.baidu.android.pushservice.PushManager (Baidu push SDK, a closed SDK and push service no registry serves): startWork binds at once and sends
// the app's push receiver (the one its manifest registers for ACTION_RECEIVE) the bind result
// with a channel id and user id, under which PushDelivery.push then reaches the app; stopWork unbinds the same way. The ids come from the system
// properties alvetor.push.userId and alvetor.push.channelId (defaults push-user-1 and
// push-channel-1). The bound state and the no-disturb hours are kept in shared preferences.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class PushManager {

    static final String PREFS = "alvetor_push_stand_in";

    private PushManager() {
    }

    public static void startWork(Context context, int loginType, String apiKey) {
        Context app = context.getApplicationContext();
        prefs(app).edit().putBoolean("bound", true).putString("appId", apiKey).commit();
        Intent intent = receiveIntent(app, PushConstants.METHOD_BIND);
        intent.putExtra(PushConstants.EXTRA_APP_ID, apiKey);
        intent.putExtra(PushConstants.EXTRA_USER_ID, System.getProperty("alvetor.push.userId", "push-user-1"));
        intent.putExtra(PushConstants.EXTRA_CHANNEL_ID, System.getProperty("alvetor.push.channelId", "push-channel-1"));
        PushDelivery.CHANNELS.put(System.getProperty("alvetor.push.channelId", "push-channel-1"), app);
        app.sendBroadcast(intent);
    }

    public static void stopWork(Context context) {
        Context app = context.getApplicationContext();
        prefs(app).edit().putBoolean("bound", false).commit();
        PushDelivery.CHANNELS.remove(System.getProperty("alvetor.push.channelId", "push-channel-1"));
        app.sendBroadcast(receiveIntent(app, PushConstants.METHOD_UNBIND));
    }

    public static boolean isPushEnabled(Context context) {
        return prefs(context.getApplicationContext()).getBoolean("bound", false);
    }

    /** No notices are shown between the start and end times, each given as hour and minute. */
    public static void setNoDisturbMode(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        prefs(context.getApplicationContext()).edit()
                .putInt("noDisturbStart", startHour * 60 + startMinute)
                .putInt("noDisturbEnd", endHour * 60 + endMinute)
                .commit();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Intent receiveIntent(Context context, String method) {
        Intent intent = new Intent(PushConstants.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushConstants.EXTRA_METHOD, method);
        intent.putExtra(PushConstants.EXTRA_ERROR_CODE, 0);
        intent.putExtra(PushConstants.EXTRA_REQUEST_ID, String.valueOf(System.currentTimeMillis()));
        return intent;
    }
}
