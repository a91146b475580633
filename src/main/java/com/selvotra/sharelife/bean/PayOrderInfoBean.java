/*
 * Pairs a type string with a trade number string; both start null and are stored without any
 * check.
 */
package com.selvotra.sharelife.bean;

public class PayOrderInfoBean {
    private String type;
    private String tradeno;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }
}
