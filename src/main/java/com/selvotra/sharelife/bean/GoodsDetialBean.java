/*
 * Holds one goods record and a collection flag as a tree of plain getter/setter classes that
 * contain no logic. The outer object carries collectGoodsStatus and one GoodsDetailBean. That
 * detail holds name, picture, price, discountPrice and sku, plus a FormatBean. The FormatBean's
 * single FormatOneBean lists first-level choices, and each choice may list second-level
 * SubListOneBean choices. Every getter returns the stored reference unchanged and every setter
 * replaces it, so nothing is copied, checked or defaulted, and any field never set reads as null.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

/**
 * collectGoodsStatus is a String, not a boolean, so callers compare its text; this class gives no
 * meaning to any of its values.
 */
public class GoodsDetialBean {
    private String collectGoodsStatus;
    /**
     * The single goods record; it stays null until setGoodsDetail is called, so a caller walking
     * down into format must check it first.
     */
    private GoodsDetailBean goodsDetail;

    public String getCollectGoodsStatus() {
        return collectGoodsStatus;
    }

    public void setCollectGoodsStatus(String collectGoodsStatus) {
        this.collectGoodsStatus = collectGoodsStatus;
    }

    public GoodsDetailBean getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(GoodsDetailBean goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    /**
     * Goods-level values; price and discountPrice are Strings, so any sum or comparison needs
     * parsing first, and a blank or non-numeric value would fail at that parse, not here.
     */
    public static class GoodsDetailBean {
        private String goodsId;
        private String name;
        private String pic;
        private String price;
        private String discountPrice;
        /**
         * Identifier for the goods as a whole; each option entry below carries its own sku as
         * well, so which sku applies depends on what choice the caller has picked.
         */
        private String sku;
        /**
         * Root of the option tree; may be null for goods without options, and it holds exactly one
         * group, formatOne.
         */
        private FormatBean format;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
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

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public FormatBean getFormat() {
            return format;
        }

        public void setFormat(FormatBean format) {
            this.format = format;
        }

        /**
         * Wraps exactly one FormatOneBean with no slot for a second independent group, so a second
         * option dimension can only live inside each FormatOneListBean.
         */
        public static class FormatBean {
            private FormatOneBean formatOne;

            public FormatOneBean getFormatOne() {
                return formatOne;
            }

            public void setFormatOne(FormatOneBean formatOne) {
                this.formatOne = formatOne;
            }

            /**
             * formatOneName labels the first option group and formatOneList holds its choices in
             * the order they were set.
             */
            public static class FormatOneBean {
                private String formatOneName;
                private List<FormatOneListBean> formatOneList;

                public String getFormatOneName() {
                    return formatOneName;
                }

                public void setFormatOneName(String formatOneName) {
                    this.formatOneName = formatOneName;
                }

                /**
                 * Returns the live list, so adding or removing entries through it changes this
                 * bean.
                 */
                public List<FormatOneListBean> getFormatOneList() {
                    return formatOneList;
                }

                public void setFormatOneList(List<FormatOneListBean> formatOneList) {
                    this.formatOneList = formatOneList;
                }

                /**
                 * One first-level choice carrying its own attrPic, price, discountPrice and sku
                 * alongside the goods-level ones; formatTwoName names the second-level group
                 * listed in subListOne.
                 */
                public static class FormatOneListBean {
                    private String attrPic;
                    private String price;
                    private String discountPrice;
                    private String sku;
                    private String name;
                    private String formatTwoName;
                    /**
                     * Null or empty when this choice has no second level.
                     */
                    private List<SubListOneBean> subListOne;

                    public String getAttrPic() {
                        return attrPic;
                    }

                    public void setAttrPic(String attrPic) {
                        this.attrPic = attrPic;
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

                    public String getFormatTwoName() {
                        return formatTwoName;
                    }

                    public void setFormatTwoName(String formatTwoName) {
                        this.formatTwoName = formatTwoName;
                    }

                    public List<SubListOneBean> getSubListOne() {
                        return subListOne;
                    }

                    public void setSubListOne(List<SubListOneBean> subListOne) {
                        this.subListOne = subListOne;
                    }

                    /**
                     * Second-level choice with the same picture, price and sku fields as its
                     * parent but no list of its own, so the tree is at most two option levels
                     * deep.
                     */
                    public static class SubListOneBean {
                        private String attrPic;
                        private String price;
                        private String discountPrice;
                        private String sku;
                        private String name;

                        public String getAttrPic() {
                            return attrPic;
                        }

                        public void setAttrPic(String attrPic) {
                            this.attrPic = attrPic;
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
                    }
                }
            }
        }
    }
}
