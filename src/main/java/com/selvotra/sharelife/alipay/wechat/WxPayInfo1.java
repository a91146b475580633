package com.selvotra.sharelife.alipay.wechat;

/**
 * Reply of weiXinPayAction: the payment id and the fields of a WeChat pay request.
 */
public class WxPayInfo1 {
    private String payId;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPayId() {
        return payId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
