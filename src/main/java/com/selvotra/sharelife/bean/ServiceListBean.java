/*
 * Holds one page of service entries: list gives each service's display, contact, link and price
 * fields, and pageInfo gives the page position. It follows the same list-plus-pageInfo layout as
 * MrsxDataBean and MsgListBean. Each of the three declares its own nested classes, so they share
 * no types and values must be copied by hand between them.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

public class ServiceListBean {
    private List<ListBean> list;
    private PageInfoBean pageInfo;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * A flat record of ten String fields; the type requires none of them, so any may be null.
     */
    public static class ListBean {
        private String name;
        /**
         * h5Url and h5UrlCommont are two separate link strings held as text. phone is text too, so
         * leading zeros or a plus sign stay as written.
         */
        private String h5Url;
        private String serviceId;
        private String phone;
        private String h5UrlCommont;
        private String pic;
        /**
         * price and discountPrice are both strings; nothing ensures discountPrice is lower or even
         * present, so "30" and null are a valid pair here.
         */
        private String price;
        private String discountPrice;
        /**
         * isRestriction and mode are raw strings whose allowed values are not enforced here;
         * compare them with equals, not ==.
         */
        private String isRestriction;
        private String mode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getH5UrlCommont() {
            return h5UrlCommont;
        }

        public void setH5UrlCommont(String h5UrlCommont) {
            this.h5UrlCommont = h5UrlCommont;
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

        public String getIsRestriction() {
            return isRestriction;
        }

        public void setIsRestriction(String isRestriction) {
            this.isRestriction = isRestriction;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }

    /**
     * Holds the same nowPage and totalPage strings as the other list beans; parse both before
     * comparing pages, since as text "10" sorts before "9".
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
