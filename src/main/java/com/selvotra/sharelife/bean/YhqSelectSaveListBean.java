package com.selvotra.sharelife.bean;

/**
 * Per coupon group: how many coupons are chosen and their total against the group cap.
 */
public class YhqSelectSaveListBean {
    private String title;
    private int num;
    // sum of the prices chosen so far in this group; an add is allowed while it is below top_price
    private int sel_top_price;
    private int top_price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSel_top_price() {
        return sel_top_price;
    }

    public void setSel_top_price(int sel_top_price) {
        this.sel_top_price = sel_top_price;
    }

    public int getTop_price() {
        return top_price;
    }

    public void setTop_price(int top_price) {
        this.top_price = top_price;
    }
}
