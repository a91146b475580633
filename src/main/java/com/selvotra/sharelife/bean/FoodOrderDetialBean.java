/*
 * Holds one food order's full detail: text properties for status, prices, payment and delivery,
 * plus one nested delivery address and a list of ordered food lines. Every accessor reads or
 * writes its field directly, with no parsing, validation, defaulting or copying. Whatever a caller
 * sets, including null or an empty string, is exactly what later callers get back. Amounts, times,
 * flags and status values all stay as text, so any numeric or date handling happens outside this
 * class. The class does not implement Serializable, unlike the order-confirmation beans in the
 * same package.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

public class FoodOrderDetialBean {
    private String desc;
    private String status;
    /**
     * Kept apart from status and desc; nothing here ties the three together, so setting status
     * leaves both descriptions unchanged.
     */
    private String closeDesc;
    /**
     * A String rather than a boolean, so whatever marker text arrives is kept verbatim and must be
     * compared as a string, not tested as true or false.
     */
    private String isComment;
    /**
     * Neither this total nor totalDiscountPrice is computed from foodDetail, so changing the food
     * lines does not update either total.
     */
    private String totalPrice;
    private String totalDiscountPrice;
    private String remarks;
    private String deliveryMethod;
    private String deliveryTime;
    private String outTradeNo;
    private String orderTime;
    private String payTypeDesc;
    private String payTime;
    private String coupon;
    private String payId;
    /**
     * Separate from the mobile inside deliveryAddress; the two fields are never synchronised here.
     */
    private String mobile;
    /**
     * Refers to this class's own nested DeliveryAddressBean, which has no address id, and not to
     * the same-named types in the confirmation beans.
     */
    private DeliveryAddressBean deliveryAddress;
    /**
     * Stays null until setFoodDetail is called; there is no empty-list default.
     */
    private List<FoodDetailBean> foodDetail;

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

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public void setTotalDiscountPrice(String totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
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

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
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

    public List<FoodDetailBean> getFoodDetail() {
        // Returns the stored list itself, so adding or removing items through the result changes
        // this bean's contents as well.
        return foodDetail;
    }

    public void setFoodDetail(List<FoodDetailBean> foodDetail) {
        // Keeps the caller's list reference without copying, so later changes the caller makes to
        // that list show up here.
        this.foodDetail = foodDetail;
    }

    /**
     * A static nested type with no link to an outer instance. It is a different class from
     * FoodOrderListBean.OrderListBean.FoodDetailBean, which spells its discount field
     * discountPrice, so values cannot be assigned between the two without copying fields.
     */
    public static class FoodDetailBean {
        private String pic;
        private String name;
        private String price;
        /**
         * The underscore carries into the accessor names, so the JavaBeans property name is
         * discount_price. Anything that binds by property name expects that exact spelling, and
         * renaming the field and accessors changes it.
         */
        private String discount_price;
        /**
         * A quantity kept as text; nothing here multiplies it by price or discount_price.
         */
        private String num;
        private String attrDetail;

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
    }

    /**
     * Holds only name, mobile and addr; unlike the confirmation beans' address types it has no
     * addressId field.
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
