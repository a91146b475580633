// Stand-in for the Baidu location SDK's LocationClient: a device stand-in. start() reports ONE fix,
// on the main thread, taken from the JVM system properties sharelife.location.lat / .lng / .city /
// .address (defaults: the centre of Beijing). stop() before delivery drops it.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the option, only the address flag is read. The coordinate type, scan span and GPS switch are
 * ignored, so the fix is never converted or repeated, unlike the SDK, which applies them.
 */
public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private Runnable pending;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (pending != null) return;
        final BDLocation fix = readFix(option.isNeedAddress);
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        };
        main.post(pending);
    }

    public void stop() {
        if (pending != null) {
            main.removeCallbacks(pending);
            pending = null;
        }
    }

    private static BDLocation readFix(boolean withAddress) {
        double lat = Double.parseDouble(System.getProperty("sharelife.location.lat", "39.915119"));
        double lng = Double.parseDouble(System.getProperty("sharelife.location.lng", "116.403963"));
        String city = System.getProperty("sharelife.location.city", "北京市");
        String address = System.getProperty("sharelife.location.address", "北京市东城区春明街12号");
        return withAddress ? new BDLocation(lat, lng, city, address) : new BDLocation(lat, lng, null, null);
    }
}
