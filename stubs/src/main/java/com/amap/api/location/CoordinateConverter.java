// Stand-in for com.amap.api.location.CoordinateConverter (AMap location SDK, a closed SDK no
// registry serves): tells whether a position lies where AMap has map data, taken here as the
// box around China (latitude 3.86 to 53.55, longitude 73.66 to 135.05).
package com.amap.api.location;

import android.content.Context;

public class CoordinateConverter {

    public CoordinateConverter(Context context) {
    }

    public boolean isAMapDataAvailable(double latitude, double longitude) {
        return latitude >= 3.86 && latitude <= 53.55 && longitude >= 73.66 && longitude <= 135.05;
    }
}
