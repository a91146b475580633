// Stand-in for the Baidu map SDK's Transformation animation: keeps the screen points the marker would move through.
package com.baidu.mapapi.animation;

import android.graphics.Point;

public class Transformation extends Animation {
    final Point[] points;

    public Transformation(Point... points) {
        this.points = points;
    }
}
