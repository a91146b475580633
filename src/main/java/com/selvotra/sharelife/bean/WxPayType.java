/*
 * Pairs a type and a vipname, both held as given text and null until set; nothing here checks
 * either value.
 */
package com.selvotra.sharelife.bean;

public class WxPayType {
    private String type;
    private String vipname;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVipname() {
        return vipname;
    }

    public void setVipname(String vipname) {
        this.vipname = vipname;
    }
}
