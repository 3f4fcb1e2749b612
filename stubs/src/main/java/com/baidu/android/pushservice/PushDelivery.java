// Part of the stand-in for the Baidu push service (a push service no registry serves): plays the
// service's side, sending a pushed message to the app's push receiver while the app is bound, and
// taking the messages a server pushes to a channel id that an app bound.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PushDelivery {

    /** channel id -> the app bound under it (PushManager.startWork), until it unbinds. */
    static final Map<String, Context> CHANNELS = new ConcurrentHashMap<String, Context>();

    private PushDelivery() {
    }

    /**
     * Sends a message (the service's JSON text) and its custom content to the app's receiver,
     * as ACTION_MESSAGE. Returns false, sending nothing, when push is not bound.
     */
    public static boolean deliverMessage(Context context, String message, String customContent) {
        Context app = context.getApplicationContext();
        if (!PushManager.isPushEnabled(app)) {
            return false;
        }
        Intent intent = new Intent(PushConstants.ACTION_MESSAGE);
        intent.setPackage(app.getPackageName());
        intent.putExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING, message);
        intent.putExtra(PushConstants.EXTRA_EXTRA, customContent);
        app.sendBroadcast(intent);
        return true;
    }

    /**
     * A server's push to a channel: the message reaches the receiver of the app bound under that
     * channel id, on the app's main thread. Returns false, sending nothing, when no app is bound there.
     */
    public static boolean push(String channelId, final String message, final String customContent) {
        final Context app = channelId == null ? null : CHANNELS.get(channelId);
        if (app == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> deliverMessage(app, message, customContent));
        return true;
    }
}
