// Stand-in for the Baidu map SDK's UiSettings: keeps the gesture switches (there are no gestures to drive).
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean overlooking = true;
    private boolean scroll = true;
    private boolean zoom = true;
    private boolean rotate = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        overlooking = scroll = zoom = rotate = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlooking = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom = enabled;
    }
}
