// Stand-in for the Baidu map SDK's BitmapDescriptor: names the drawable resource of a marker icon (not decoded; nothing is drawn).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;
    private boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        recycled = true;
    }
}
