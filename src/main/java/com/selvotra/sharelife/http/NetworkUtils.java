/*
 * Asks the ConnectivityManager for the active network and reports it usable only when one exists
 * and is available; a missing service or no active network both count as offline.
 */
package com.selvotra.sharelife.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state check.
 */
public class NetworkUtils {

    /**
     * True when a network connection is available.
     */
    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}
