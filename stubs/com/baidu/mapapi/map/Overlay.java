// Stand-in for the Baidu map SDK's Overlay: something added to a BaiduMap (not drawn).
package com.baidu.mapapi.map;

public abstract class Overlay {
    /** Called when the map drops the overlay (clear()). */
    void removed() {
    }
}
