// Stand-in for com.amap.api.maps2d.model.CameraPosition (AMap 2D map SDK, a closed SDK and map renderer no registry serves): where the map looks and how close.
package com.amap.api.maps2d.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "target: " + target + " zoom: " + zoom;
    }
}
