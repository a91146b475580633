/*
 * Holds the data for confirming a food order before it is placed: totals, a coupon value, the
 * delivery method, goods lines, one delivery time option, the delivery address and grouped
 * coupons. The outer class and every nested class implement Serializable, so the whole object
 * graph can be written out together. That only succeeds if the list objects stored at runtime are
 * serializable too; otherwise writing throws NotSerializableException. No class declares a
 * serialVersionUID, so the runtime computes one from each class's shape, and adding, removing or
 * retyping a field makes previously serialized forms unreadable. Accessors store and return values
 * and references with no checks or copies.
 */
package com.selvotra.sharelife.bean;

import java.io.Serializable;
import java.util.List;

public class FoodSureOrderBean implements Serializable {
    /**
     * None of the three totals is computed from goodsDetail; each is independent text, and editing
     * the goods list leaves them unchanged.
     */
    private String totalNum;
    private String totalPrice;
    private String totalDiscountPrice;
    /**
     * A single string kept apart from couponDetail; nothing here links it to any entry in those
     * coupon groups.
     */
    private String coupon;
    private String deliveryMethod;
    /**
     * Stored and returned by reference; for serialization, the list implementation set here must
     * itself be serializable.
     */
    private List<GoodsDetailBean> goodsDetail;
    /**
     * One DeliveryTimeBean with a single day and its hours, whereas FwSureOrderBean keeps a list
     * of day entries.
     */
    private DeliveryTimeBean deliveryTime;
    private DeliveryAddressBean deliveryAddress;
    /**
     * Each element is one titled group of coupons, not one coupon.
     */
    private List<CouponDetailBean> couponDetail;

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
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

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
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

    public DeliveryTimeBean getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(DeliveryTimeBean deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public DeliveryAddressBean getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddressBean deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public List<CouponDetailBean> getCouponDetail() {
        return couponDetail;
    }

    public void setCouponDetail(List<CouponDetailBean> couponDetail) {
        this.couponDetail = couponDetail;
    }

    /**
     * Groups coupons under a title and a topPrice, both plain text. No grouping or filtering is
     * done here; the list holds exactly the entries that were set.
     */
    public static class CouponDetailBean implements Serializable {
        private String topPrice;
        private String title;
        private List<CouponListBean> couponList;

        public String getTopPrice() {
            return topPrice;
        }

        public void setTopPrice(String topPrice) {
            this.topPrice = topPrice;
        }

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
         * Describes one coupon entry; num, price and couponId are all text, with no uniqueness
         * check on couponId across the list.
         */
        public static class CouponListBean implements Serializable {
            private String num;
            private String title;
            private String price;
            private String couponId;
            private String name;
            private String pic;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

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
     * Uses discount_price with an underscore and attrName, while FoodOrderDetialBean's food lines
     * use attrDetail, so property names differ between the confirmation and the detail beans.
     */
    public static class GoodsDetailBean implements Serializable {
        private String pic;
        private String attrName;
        private String name;
        private String price;
        private String discount_price;
        private String num;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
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
    }

    /**
     * Unlike FoodOrderDetialBean.DeliveryAddressBean, this type carries an addressId alongside
     * name, mobile and addr.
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
     * Pairs one day with a list of hour strings. The hours keep the order of the list that was
     * set, with no sorting, deduplication or parsing.
     */
    public static class DeliveryTimeBean implements Serializable {
        private String day;
        /**
         * Null until set; an empty list and a null list are both possible and are not
         * distinguished here.
         */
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
}
