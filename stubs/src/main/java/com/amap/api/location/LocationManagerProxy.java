// Stand-in for com.amap.api.location.LocationManagerProxy (the AMap location SDK's older location
// manager, a closed SDK and location device no registry serves): a request hands the listener one
// fix, taken from the setting described in AMapLocationSource, on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, Runnable> pending = new HashMap<AMapLocationListener, Runnable>();
    private boolean gpsEnable = true;

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
                                    AMapLocationListener listener) {
        removeUpdates(listener);
        pending.put(listener, AMapLocationSource.post(handler, listener));
    }

    public void removeUpdates(AMapLocationListener listener) {
        Runnable fix = pending.remove(listener);
        if (fix != null) {
            handler.removeCallbacks(fix);
        }
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    public void destroy() {
        for (Runnable fix : pending.values()) {
            handler.removeCallbacks(fix);
        }
        pending.clear();
    }

    /** The SDK's older spelling of destroy(), kept because callers use it. */
    public void destory() {
        destroy();
    }
}
