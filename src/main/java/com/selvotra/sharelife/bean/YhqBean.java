package com.selvotra.sharelife.bean;

import java.io.Serializable;

/**
 * A chosen coupon and how many of it; the list goes back to the order screen as an extra.
 */
public class YhqBean implements Serializable {
    private String couponId;
    private int num;
    private int price;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
