package com.selvotra.sharelife.bean;

import java.io.Serializable;

/**
 * One checked cart line handed to the checkout screen: cart id, chosen sku and count.
 */
public class BuyCarOrderBean implements Serializable {
    private String cartId;
    private String sku;
    private String num;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
