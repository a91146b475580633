/*
 * Holds the data for confirming an order of one goods item: shop name and business hours, a single
 * goods detail, grouped coupons, a coupon value, the delivery address and a list of homeTime
 * entries. Each homeTime entry is a day with its own hour strings. Like FoodSureOrderBean, every
 * class here implements Serializable and none declares a serialVersionUID, so field changes alter
 * the computed version and break reading of older serialized forms. Unlike that bean there are no
 * order totals, and goodsDetail is one object instead of a list. Accessors pass values and
 * references straight through.
 */
package com.selvotra.sharelife.bean;

import java.io.Serializable;
import java.util.List;

public class FwSureOrderBean implements Serializable {
    /**
     * Independent of couponDetail; nothing here checks that this value matches any listed coupon.
     */
    private String coupon;
    private String shopName;
    /**
     * Free text with no parsing; it is not checked against the hours listed in homeTime.
     */
    private String businessHours;
    /**
     * A single object, so only one goods entry can be carried, in contrast to FoodSureOrderBean's
     * goods list.
     */
    private GoodsDetailBean goodsDetail;
    /**
     * These groups carry only a title and coupons; they lack the topPrice that FoodSureOrderBean's
     * coupon groups hold.
     */
    private List<CouponDetailBean> couponDetail;
    private DeliveryAddressBean deliveryAddress;
    /**
     * A list of days, each with its own hour list; null until set, and empty when no entries are
     * supplied.
     */
    private List<HomeTimeBean> homeTime;

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public GoodsDetailBean getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(GoodsDetailBean goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public List<CouponDetailBean> getCouponDetail() {
        return couponDetail;
    }

    public void setCouponDetail(List<CouponDetailBean> couponDetail) {
        this.couponDetail = couponDetail;
    }

    public DeliveryAddressBean getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddressBean deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public List<HomeTimeBean> getHomeTime() {
        return homeTime;
    }

    public void setHomeTime(List<HomeTimeBean> homeTime) {
        this.homeTime = homeTime;
    }

    /**
     * A distinct type from FoodSureOrderBean.CouponDetailBean even though part of its shape
     * matches, so instances cannot be shared between the two beans.
     */
    public static class CouponDetailBean implements Serializable {
        private String title;
        private List<CouponListBean> couponList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CouponListBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouponListBean> couponList) {
            this.couponList = couponList;
        }

        /**
         * Has no title field, unlike FoodSureOrderBean's coupon entries; price, couponId and num
         * are kept as text.
         */
        public static class CouponListBean implements Serializable {
            private String price;
            private String couponId;
            private String num;
            private String name;
            private String pic;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }

    /**
     * Same shape as FoodSureOrderBean.DeliveryTimeBean but a separate class. Moving data between
     * them means copying day and hour, and the hour list keeps whatever order it was given.
     */
    public static class HomeTimeBean implements Serializable {
        private String day;
        private List<String> hour;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public List<String> getHour() {
            return hour;
        }

        public void setHour(List<String> hour) {
            this.hour = hour;
        }
    }

    /**
     * Same field set as FoodSureOrderBean.DeliveryAddressBean, including addressId, but a separate
     * class, so each bean needs its own instance.
     */
    public static class DeliveryAddressBean implements Serializable {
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

    /**
     * Uses discountPrice in camelCase, unlike the discount_price of the food beans, so
     * property-name binding differs between the two confirmation beans.
     */
    public static class GoodsDetailBean implements Serializable {
        private String name;
        private String pic;
        private String price;
        private String discountPrice;
        /**
         * Restriction, unit and mode are stored as text only; no limit, unit conversion or mode
         * check is applied here.
         */
        private String restriction;
        private String unit;
        private String mode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getRestriction() {
            return restriction;
        }

        public void setRestriction(String restriction) {
            this.restriction = restriction;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }
}
