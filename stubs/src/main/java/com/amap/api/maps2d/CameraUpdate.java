// Stand-in for com.amap.api.maps2d.CameraUpdate (AMap 2D map SDK, a closed SDK and map renderer no registry serves): a change to the map camera, made by
// CameraUpdateFactory.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public abstract class CameraUpdate {

    CameraUpdate() {
    }

    /** The camera after this change, for a map view of the given size. */
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
