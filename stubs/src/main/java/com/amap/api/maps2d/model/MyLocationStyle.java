// Stand-in for com.amap.api.maps2d.model.MyLocationStyle (AMap 2D map SDK, a closed SDK and map renderer no registry serves): how the user's own position is
// shown.
package com.amap.api.maps2d.model;

public class MyLocationStyle {

    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }
}
