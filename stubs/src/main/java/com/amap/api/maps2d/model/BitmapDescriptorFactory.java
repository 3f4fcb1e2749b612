// Stand-in for com.amap.api.maps2d.model.BitmapDescriptorFactory (AMap 2D map SDK, a closed SDK and map renderer no registry serves): makes marker icons.
package com.amap.api.maps2d.model;

import android.view.View;

public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0F;
    public static final float HUE_AZURE = 210.0F;
    public static final float HUE_BLUE = 240.0F;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker() {
        return defaultMarker(HUE_RED);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(0, null, hue);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null, HUE_RED);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, view, HUE_RED);
    }
}
