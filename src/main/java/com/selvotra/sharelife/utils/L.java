package com.selvotra.sharelife.utils;

/**
 * Logging switch: utils.Log writes only while isDebug is true.
 */
public class L {
    public static boolean isDebug = false;
}
