package com.selvotra.sharelife.utils;

/**
 * The clock the app reads, in milliseconds.
 */
public class ServerTime {

    public static long getTheCurrentTime() {
        return System.currentTimeMillis();
    }
}
