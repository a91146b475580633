/*
 * Each call checks L.isDebug when it runs, so switching the flag takes effect at once for debug,
 * error and info output alike.
 */
package com.selvotra.sharelife.utils;

/**
 * android.util.Log, written only while L.isDebug is on.
 */
public class Log {

    public static void d(String tag, String msg) {
        if (L.isDebug) android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (L.isDebug) android.util.Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (L.isDebug) android.util.Log.i(tag, msg);
    }
}
