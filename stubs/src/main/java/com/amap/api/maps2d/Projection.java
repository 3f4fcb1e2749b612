// Stand-in for com.amap.api.maps2d.Projection (AMap 2D map SDK, a closed SDK and map renderer no registry serves): converts between positions and screen
// points with the Web Mercator projection, for the camera and view size it was made with.
package com.amap.api.maps2d;

import android.graphics.Point;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

public class Projection {

    private static final double TILE_SIZE = 256.0;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng position) {
        double scale = worldSize(camera.zoom);
        double x = worldX(position.longitude) * scale - worldX(camera.target.longitude) * scale;
        double y = worldY(position.latitude) * scale - worldY(camera.target.latitude) * scale;
        return new Point((int) Math.round(x + width / 2.0), (int) Math.round(y + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = worldSize(camera.zoom);
        double x = worldX(camera.target.longitude) + (point.x - width / 2.0) / scale;
        double y = worldY(camera.target.latitude) + (point.y - height / 2.0) / scale;
        double lng = x * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, lng);
    }

    static double worldSize(float zoom) {
        return TILE_SIZE * Math.pow(2.0, zoom);
    }

    /** 0 at longitude -180, 1 at +180. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** 0 at the top of the Mercator world, 1 at the bottom. */
    static double worldY(double latitude) {
        double lat = Math.max(-85.0511, Math.min(85.0511, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
