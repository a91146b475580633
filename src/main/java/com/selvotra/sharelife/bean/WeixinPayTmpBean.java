/*
 * Wraps a single payId as text, null until it is set.
 */
package com.selvotra.sharelife.bean;

public class WeixinPayTmpBean {
    private String payId;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }
}
