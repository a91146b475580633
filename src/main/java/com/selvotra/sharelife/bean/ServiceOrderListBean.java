/*
 * Holds one page of service orders: a list of order rows plus paging info giving the current and
 * total page. The list and the page info are kept by reference and are null until set. All row and
 * page values are Strings kept as given.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

public class ServiceOrderListBean {
    /**
     * Null until setOrderList is called, and it may also be empty, so code that iterates it must
     * check for null first.
     */
    private List<OrderListBean> orderList;
    private PageInfoBean pageInfo;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * One row of the list, flatter than the detail bean. It carries shopName and the service's
     * pic, name, price, unit and num directly, with no nested address or item object.
     */
    public static class OrderListBean {
        private String outTradeNo;
        private String totalPrice;
        /**
         * Named discountPrice here, while the detail's item uses discount_price and the order uses
         * totalDiscountPrice; these are separate fields with no conversion between them.
         */
        private String discountPrice;
        private String payId;
        private String mobile;
        private String pic;
        private String name;
        private String shopName;
        private String restriction;
        private String unit;
        private String price;
        private String num;
        /**
         * status, isComment and payType are flags held in Strings; compare them by content with
         * equals.
         */
        private String status;
        private String isComment;
        private String payType;

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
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

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsComment() {
            return isComment;
        }

        public void setIsComment(String isComment) {
            this.isComment = isComment;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }

    /**
     * Page numbers are text, so telling whether more pages follow needs both parsed. For example,
     * nowPage "2" and totalPage "5" parse to 2 < 5. Comparing the strings "10" and "9" with
     * compareTo puts "10" first.
     */
    public static class PageInfoBean {
        private String nowPage;
        private String totalPage;

        public String getNowPage() {
            return nowPage;
        }

        public void setNowPage(String nowPage) {
            this.nowPage = nowPage;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }
    }
}
