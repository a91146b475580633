/*
 * Holds an order summary: a total, an order type and a trade number at the top, plus goodsList
 * with one GoodsListBean per line. All values are strings, so amounts and counts need parsing
 * before any arithmetic.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

public class PayResultBean {
    /**
     * total is text separate from the line prices, and nothing here recomputes or checks it. For
     * example, lines of 2 × "3.00" and 1 × "4.00" are never summed to compare with a total of
     * "10.00".
     */
    private String total;
    private String orderType;
    private String outTradeNo;
    private List<GoodsListBean> goodsList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * attrDetail is one string per line, not a structured attribute list; num and price are
     * strings as well.
     */
    public static class GoodsListBean {
        private String pic;
        private String name;
        private String attrDetail;
        private String num;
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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
