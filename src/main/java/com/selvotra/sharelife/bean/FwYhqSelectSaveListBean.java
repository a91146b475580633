package com.selvotra.sharelife.bean;

/**
 * How many coupons of one group are chosen on the service order screen.
 */
public class FwYhqSelectSaveListBean {
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
