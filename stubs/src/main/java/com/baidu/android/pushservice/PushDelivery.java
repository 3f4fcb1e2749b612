// Part of the stand-in for the Baidu push service (a push service no registry serves): plays the
// service's side, sending a pushed message to the app's push receiver while the app is bound.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public final class PushDelivery {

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
}
