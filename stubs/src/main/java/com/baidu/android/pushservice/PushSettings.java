// Stand-in for com.baidu.android.pushservice.PushSettings (Baidu push SDK, a closed SDK and push service no registry serves): the debug switch.
package com.baidu.android.pushservice;

import android.content.Context;

public final class PushSettings {

    private static boolean debugMode;

    private PushSettings() {
    }

    public static void enableDebugMode(Context context, boolean enable) {
        debugMode = enable;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}
