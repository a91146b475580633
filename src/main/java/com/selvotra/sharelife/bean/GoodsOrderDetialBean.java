/*
 * Holds one order's detail as plain fields: totals, status, payment and time values as Strings, a
 * DeliveryAddressBean with name, mobile and addr, and a list of GoodsDetailBean lines. Each line
 * carries sku, picture, name, price, discount_price, num, attrDetail and isApply. Nothing here
 * computes totals or checks that line values add up to totalPrice. Every getter returns the stored
 * value and every setter replaces it.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

/**
 * Every field is a String, including flags such as isOrderApply and cancelPay, so callers compare
 * text; the class assigns no meaning to any value.
 */
public class GoodsOrderDetialBean {
    /**
     * totalPrice, shippingFee and totalDiscountPrice are separate Strings, and any arithmetic
     * among them, such as totalPrice plus shippingFee, needs parsing first.
     */
    private String totalPrice;
    private String desc;
    private String status;
    private String closeDesc;
    private String orderType;
    private String shippingFee;
    private String payType;
    private String totalDiscountPrice;
    private String isOrderApply;
    private String outTradeNo;
    /**
     * orderTime and payTime are kept as text, so ordering or comparing them needs parsing in
     * whatever format they were set.
     */
    private String orderTime;
    private String payTypeDesc;
    private String payTime;
    private String payId;
    private String cancelPay;
    /**
     * Order-level mobile, separate from the mobile inside deliveryAddress; nothing links the two.
     */
    private String mobile;
    private DeliveryAddressBean deliveryAddress;
    /**
     * Order lines; the list reference is stored and returned as given and is null until set.
     */
    private List<GoodsDetailBean> goodsDetail;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCloseDesc() {
        return closeDesc;
    }

    public void setCloseDesc(String closeDesc) {
        this.closeDesc = closeDesc;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public void setTotalDiscountPrice(String totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    public String getIsOrderApply() {
        return isOrderApply;
    }

    public void setIsOrderApply(String isOrderApply) {
        this.isOrderApply = isOrderApply;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getCancelPay() {
        return cancelPay;
    }

    public void setCancelPay(String cancelPay) {
        this.cancelPay = cancelPay;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public DeliveryAddressBean getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddressBean deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public List<GoodsDetailBean> getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(List<GoodsDetailBean> goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    /**
     * An order line uses discount_price with an underscore, giving getDiscount_price and
     * setDiscount_price. It has no format tree; the chosen option is held as text in attrDetail.
     */
    public static class GoodsDetailBean {
        private String sku;
        private String pic;
        private String name;
        private String price;
        private String discount_price;
        /**
         * num is a String quantity, so a line total needs both values parsed first: price "9.90"
         * times num "2" gives 19.80.
         */
        private String num;
        private String attrDetail;
        /**
         * isApply is per line while isOrderApply is per order; the class keeps no relation between
         * the two.
         */
        private String isApply;

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getAttrDetail() {
            return attrDetail;
        }

        public void setAttrDetail(String attrDetail) {
            this.attrDetail = attrDetail;
        }

        public String getIsApply() {
            return isApply;
        }

        public void setIsApply(String isApply) {
            this.isApply = isApply;
        }
    }

    /**
     * Delivery address as three Strings, with addr holding the whole address as one text rather
     * than split into parts.
     */
    public static class DeliveryAddressBean {
        private String name;
        private String mobile;
        private String addr;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }
    }
}
