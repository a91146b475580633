/*
 * Holds a confirmation for one goods item bought with integral: the goods count, delivery method,
 * integral total and integral number, one goods detail and one delivery address. Unlike
 * SureGoodsOrderBean, it holds a single goods detail rather than a list. All values are text and
 * null until set.
 */
package com.selvotra.sharelife.bean;

public class SureJifenGoodsOrderBean {
    private String goodsNum;
    private String deliveryMethod;
    /**
     * integralTotal and integralNum are separate text values. Comparing them, for example "300"
     * against "250", needs both parsed first, and nothing here does it.
     */
    private String integralTotal;
    private String integralNum;
    private GoodsDetailBean goodsDetail;
    private DeliveryAddressBean deliveryAddress;

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getIntegralTotal() {
        return integralTotal;
    }

    public void setIntegralTotal(String integralTotal) {
        this.integralTotal = integralTotal;
    }

    public String getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public GoodsDetailBean getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(GoodsDetailBean goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public DeliveryAddressBean getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddressBean deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * The single goods item, with picture, name, attribute text and price. It lacks the num and
     * discount_price of SureGoodsOrderBean's line type, so only the outer goodsNum carries a
     * count.
     */
    public static class GoodsDetailBean {
        private String pic;
        private String name;
        private String attrDetail;
        private String price;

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
    }

    /**
     * Has the same four fields as SureGoodsOrderBean.DeliveryAddressBean but is a distinct type,
     * so one cannot be assigned to the other without copying field by field.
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
