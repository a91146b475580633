/*
 * Holds an order confirmation as text: totals, a starting price, shipping fee start and end
 * values, a total count, a cancel-pay value and the delivery method. It also holds a list of goods
 * lines and one delivery address. Fields are null until set, and the list and the address are kept
 * by reference.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

public class SureGoodsOrderBean {
    private String totalPrice;
    /**
     * startingPrice, shippingFeeStart and shippingFeeEnd are three independent text values;
     * nothing here compares them or works out a fee, so that rule lives with the caller.
     */
    private String startingPrice;
    private String shippingFeeEnd;
    private String totalDiscountPrice;
    private String shippingFeeStart;
    /**
     * totalNum is set on its own and is not summed from the goods lines' num values, so the two
     * can disagree.
     */
    private String totalNum;
    /**
     * cancelPay is a String; compare it by content with equals.
     */
    private String cancelPay;
    private String deliveryMethod;
    /**
     * Null until setGoodsDetail is called, and it may be empty, so a caller that loops over it
     * must check for null first.
     */
    private List<GoodsDetailBean> goodsDetail;
    private DeliveryAddressBean deliveryAddress;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(String startingPrice) {
        this.startingPrice = startingPrice;
    }

    public String getShippingFeeEnd() {
        return shippingFeeEnd;
    }

    public void setShippingFeeEnd(String shippingFeeEnd) {
        this.shippingFeeEnd = shippingFeeEnd;
    }

    public String getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public void setTotalDiscountPrice(String totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    public String getShippingFeeStart() {
        return shippingFeeStart;
    }

    public void setShippingFeeStart(String shippingFeeStart) {
        this.shippingFeeStart = shippingFeeStart;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getCancelPay() {
        return cancelPay;
    }

    public void setCancelPay(String cancelPay) {
        this.cancelPay = cancelPay;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public List<GoodsDetailBean> getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(List<GoodsDetailBean> goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public DeliveryAddressBean getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddressBean deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * One goods line, holding picture, name, attribute text, price, count and discount_price, all
     * as text. It is its own type, distinct from SureJifenGoodsOrderBean.GoodsDetailBean and from
     * ServiceOrderDetialBean's item, though they share field names.
     */
    public static class GoodsDetailBean {
        private String pic;
        private String name;
        private String attrDetail;
        private String price;
        private String num;
        private String discount_price;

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

        public String getAttrDetail() {
            return attrDetail;
        }

        public void setAttrDetail(String attrDetail) {
            this.attrDetail = attrDetail;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }
    }

    /**
     * The delivery address, with an addressId beside name, mobile and addr; unlike
     * ServiceOrderDetialBean.AddressBean, it carries that id.
     */
    public static class DeliveryAddressBean {
        private String addressId;
        private String name;
        private String mobile;
        private String addr;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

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
