/*
 * Pairs a status string with an outTradeNo string, the trade-number name also used in MsgListBean
 * and PayResultBean; both start null.
 */
package com.selvotra.sharelife.bean;

public class PostGoodsOrderBean {
    private String status;
    private String outTradeNo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }
}
