package com.selvotra.sharelife.alipay.alipay;

/**
 * Reply of zfbPayAction: the order string for the Alipay PayTask and the payment id. The server
 * signs the order string, so a signing key in the reply is not read.
 */
public class AliPayInfo1 {
    private String alipayStr;
    private String payId;
    private transient String rsa_private;

    public String getAlipayStr() {
        return alipayStr;
    }

    public String getPayId() {
        return payId;
    }

    public String getRsa_private() {
        return rsa_private;
    }
}
