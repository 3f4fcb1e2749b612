// Stand-in for com.amap.api.location.AMapLocationListener (AMap location SDK, a closed SDK no
// registry serves): receives location fixes. It is also an android LocationListener, as in the
// SDK's older location manager; plain Location updates are not sent by the stand-in.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);

    @Override
    default void onLocationChanged(Location location) {
    }
}
