// Stand-in for the Baidu search SDK's GeoCoder (the server behind it can't be had): a reverse
// geocode is computed from the stand-ins' place list: the places within 5 km of the point, nearest
// first (at most 10), the nearest one's address as the address; none near gives RESULT_NOT_FOUND.
// The result reaches the listener on the main thread, as with the SDK.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    private static final double NEAR_METERS = 5000;
    private static final int MAX_POIS = 10;
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        List<PoiInfo> near = Places.nearest(option.location, NEAR_METERS, MAX_POIS);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(
                near.isEmpty() ? null : near.get(0).address, near);
        if (near.isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        Places.onMainThread(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
