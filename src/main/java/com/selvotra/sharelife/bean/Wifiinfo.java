/*
 * Holds a wifi MAC and a wifi name as text, plus one is4gnet flag.
 */
package com.selvotra.sharelife.bean;

public class Wifiinfo {
    private String wifimac;
    private String wifiname;
    /**
     * This is a primitive boolean, so it reads false until setIs4gnet is called. Its getter is
     * isIs4gnet because the is-prefix is added to a name that already starts with is.
     */
    private boolean is4gnet;

    public String getWifimac() {
        return wifimac;
    }

    public void setWifimac(String wifimac) {
        this.wifimac = wifimac;
    }

    public String getWifiname() {
        return wifiname;
    }

    public void setWifiname(String wifiname) {
        this.wifiname = wifiname;
    }

    public boolean isIs4gnet() {
        return is4gnet;
    }

    public void setIs4gnet(boolean is4gnet) {
        this.is4gnet = is4gnet;
    }
}
