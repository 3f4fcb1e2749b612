// Stand-in for com.amap.api.maps2d.model.BitmapDescriptor (AMap 2D map SDK, a closed SDK and map renderer no registry serves): a marker icon, kept as the
// resource, view or default-marker hue it was made from (the stand-in draws no map).
package com.amap.api.maps2d.model;

import android.view.View;

public final class BitmapDescriptor {

    private final int resourceId;
    private final View view;
    private final float hue;

    BitmapDescriptor(int resourceId, View view, float hue) {
        this.resourceId = resourceId;
        this.view = view;
        this.hue = hue;
    }

    /** The drawable id, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** The view the icon was made from, or null. */
    public View getView() {
        return view;
    }

    public float getHue() {
        return hue;
    }
}
