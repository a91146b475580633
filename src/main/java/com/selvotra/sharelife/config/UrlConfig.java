/*
 * Holds the two base server addresses and the relative interface paths that callers join to them;
 * the paths have no leading slash because each base ends with one.
 */
package com.selvotra.sharelife.config;

public class UrlConfig {

    /*服务器地址根Url*/
    public static final String SERVER = "http://www.app-server.example/";
   public static final String SERVER1 = "http://api.backend.example/";

    /*服务器地址Url*/
   public static final String SERVER_ADDRESS = "interface.php/wh/1/version/new_version";
   public static final String SERVER_ADDRESS1 = "interface.php/wh/1";


    /**
     * Same path as SERVER_ADDRESS plus a trailing '?', so query parameters can be appended
     * directly.
     */
    public static final String SUBURL = "interface.php/wh/1/version/new_version?";

    public static final String SUBURL1 = "interface.php/wh/1";

}
