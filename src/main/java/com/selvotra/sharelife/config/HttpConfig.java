/*
 * Holds one shared HTTP timeout constant, 10*1000 = 10000.
 */
package com.selvotra.sharelife.config;

public class HttpConfig {
    //超时时间
    public static final int TIMEOUT = 10*1000;
}
