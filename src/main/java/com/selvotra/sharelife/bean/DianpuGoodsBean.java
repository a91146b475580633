/*
 * Holds one page of goods entries with paging counters; each entry wraps a goods detail carrying
 * only sku, name, picture and two prices. Unlike the other goods beans there is no option tree, so
 * the detail's sku and prices are the only ones an entry has. Every field is a string or list and
 * stays null until set.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

/**
 * Check the list and page info for null separately.
 */
public class DianpuGoodsBean {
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
     * Wrapper with no data of its own; a null goodsDetail leaves nothing to show.
     */
    public static class ListBean {
        private GoodsDetailBean goodsDetail;

        public GoodsDetailBean getGoodsDetail() {
            return goodsDetail;
        }

        public void setGoodsDetail(GoodsDetailBean goodsDetail) {
            this.goodsDetail = goodsDetail;
        }

        public static class GoodsDetailBean {
            private String sku;
            private String name;
            private String pic;
            private String price;
            /**
             * Both prices are strings; parse them before comparing, since "10.5".compareTo("9") is
             * negative.
             */
            private String discountPrice;

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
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
        }
    }

    /**
     * Page counters held as strings, in a nested type of its own that is not interchangeable with
     * the page info of other beans.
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
