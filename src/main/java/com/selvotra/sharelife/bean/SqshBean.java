/*
 * Carries one order item's summary as text fields: picture, order type, prices, name, attribute
 * detail, trade number and counts. It implements Serializable, so Java serialization can write it
 * out whole; every field is a String, which serializes without extra work.
 */
package com.selvotra.sharelife.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field makes copies serialized before the change fail to read back.
 */
public class SqshBean implements Serializable {
    private String pic;
    private String orderType;
    private String price;
    private String discount_price;
    private String name;
    private String attrDetail;
    private String outTradeNo;
    private String num;
    private String goodsCount;
    /**
     * orderPrice and orderPriceNoFee are two separate text totals; nothing here derives one from
     * the other, so each must be set on its own.
     */
    private String orderPrice;
    private String orderPriceNoFee;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttrDetail() {
        return attrDetail;
    }

    public void setAttrDetail(String attrDetail) {
        this.attrDetail = attrDetail;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderPriceNoFee() {
        return orderPriceNoFee;
    }

    public void setOrderPriceNoFee(String orderPriceNoFee) {
        this.orderPriceNoFee = orderPriceNoFee;
    }
}
