// Stand-in for the Baidu map SDK's Projection: converts a LatLng to a point on the MapView with a
// Web Mercator projection around the current map status (centre of the view = status target).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        if (latLng == null) return null;
        MapStatus status = map.getMapStatus();
        double world = 256 * Math.pow(2, status.zoom);
        double dx = (mercatorX(latLng.longitude) - mercatorX(status.target.longitude)) * world;
        double dy = (mercatorY(latLng.latitude) - mercatorY(status.target.latitude)) * world;
        MapView view = map.getView();
        return new Point((int) Math.round(view.getWidth() / 2.0 + dx),
                (int) Math.round(view.getHeight() / 2.0 + dy));
    }

    private static double mercatorX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercatorY(double lat) {
        double r = Math.toRadians(lat);
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2;
    }
}
