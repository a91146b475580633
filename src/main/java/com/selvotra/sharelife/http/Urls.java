/*
 * Holds the server base address, the user-module endpoint built from it, and a request timeout.
 */
package com.selvotra.sharelife.http;

/**
 * 服务器地址信息
 */

public class Urls {

    /**
     * 服务器地址
     */
    public static final String SERVER = "http://203.0.113.10:8051";

    public static final int TIMEOUT = 10000;//超时时间10s

    // UserModule.ashx?
    public static final String SERVER_URL = SERVER + "/Program/UserModule.ashx?";


}
