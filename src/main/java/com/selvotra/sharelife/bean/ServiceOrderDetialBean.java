/*
 * Holds one service order's details as text fields, with a nested contact address and a nested
 * service item. Every value is a String that starts as null and is stored and returned as given,
 * with no parsing or checks; this covers prices, times and flags. The nested AddressBean and
 * ServiceDetailBean are kept by reference, so a change made through a getter's result shows in
 * this order.
 */
package com.selvotra.sharelife.bean;

public class ServiceOrderDetialBean {
    private String desc;
    private String status;
    private String closeDesc;
    /**
     * isComment, like status and payType, is a flag held in a String, so compare it by content
     * with equals, since == tests identity.
     */
    private String isComment;
    private String mode;
    private String payType;
    /**
     * Prices are text, so any sum or comparison needs parsing first; a null or non-numeric value
     * fails at that parse, not here.
     */
    private String totalDiscountPrice;
    private String totalPrice;
    private String outTradeNo;
    /**
     * Times are text in whatever form the setter was given; nothing here parses or orders
     * orderTime, payTime and serviceTime.
     */
    private String orderTime;
    private String coupon;
    private String payTypeDesc;
    private String payTime;
    private String serviceTime;
    private String payId;
    /**
     * A top-level mobile, separate from AddressBean.mobile; nothing here keeps the two equal.
     */
    private String mobile;
    /**
     * Null until setAddress is called, so readers of getAddress must check for null before
     * reaching name, mobile or addr.
     */
    private AddressBean address;
    private ServiceDetailBean serviceDetail;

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

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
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

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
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

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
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

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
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

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public ServiceDetailBean getServiceDetail() {
        return serviceDetail;
    }

    public void setServiceDetail(ServiceDetailBean serviceDetail) {
        this.serviceDetail = serviceDetail;
    }

    /**
     * The order's contact, with name, mobile and addr as text. Being a static nested class, it is
     * created without an order instance and has no link back to one.
     */
    public static class AddressBean {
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

    /**
     * The ordered service item. Its price, discount_price and num are all text, and nothing here
     * relates them, so any total is worked out by the caller.
     */
    public static class ServiceDetailBean {
        private String pic;
        private String name;
        private String price;
        /**
         * The field keeps an underscore, and its accessors match it as getDiscount_price and
         * setDiscount_price, unlike the camel-case totalDiscountPrice of the enclosing order.
         */
        private String discount_price;
        private String unit;
        private String restriction;
        private String num;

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

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getRestriction() {
            return restriction;
        }

        public void setRestriction(String restriction) {
            this.restriction = restriction;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
