/*
 * Holds goods detail data in plain getter/setter classes: a collection flag, one GoodsDetailBean
 * and a list of RecommendedBean entries. The detail adds stock and a banner_pic list of image
 * paths. Its FormatBean tree has two option levels: first-level FormatOneListBean entries, each
 * optionally holding SubListOneBean entries, with a stock value at every level. Recommended
 * entries hold a reduced GoodsDetailBeanX with only sku, pic, name, price and discountPrice. No
 * method computes, copies or checks anything, and unset fields read as null.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

/**
 * Shares field and nested-class names with GoodsDetialBean, but the nested types are distinct
 * classes. An instance of one cannot be used where the other's type is expected without copying
 * field by field.
 */
public class GoodsDetialDataBean {
    private String collectGoodsStatus;
    private GoodsDetailBean goodsDetail;
    /**
     * Other goods shown alongside this one; the list reference is stored and returned as given.
     */
    private List<RecommendedBean> recommended;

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

    public List<RecommendedBean> getRecommended() {
        return recommended;
    }

    public void setRecommended(List<RecommendedBean> recommended) {
        this.recommended = recommended;
    }

    /**
     * Same simple name as the nested class in GoodsDetialBean, so code that imports both must
     * qualify it, e.g. GoodsDetialDataBean.GoodsDetailBean.
     */
    public static class GoodsDetailBean {
        /**
         * stock is a String, so comparing it with a wanted quantity such as 3 needs parsing first;
         * this goods-level value sits beside separate per-option stock values below.
         */
        private String stock;
        private String price;
        private String discountPrice;
        private String name;
        private String goodsId;
        private String pic;
        private String sku;
        /**
         * Image list for the detail page, where each entry wraps one banner_path; it is null if
         * never set, so a loop over it needs a null check.
         */
        private List<BannerPicBean> banner_pic;
        private FormatBean format;

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public List<BannerPicBean> getBanner_pic() {
            return banner_pic;
        }

        public void setBanner_pic(List<BannerPicBean> banner_pic) {
            this.banner_pic = banner_pic;
        }

        public FormatBean getFormat() {
            return format;
        }

        public void setFormat(FormatBean format) {
            this.format = format;
        }

        /**
         * Wraps a single path string, so each banner is an object rather than a bare String;
         * getBanner_path returns it unchanged.
         */
        public static class BannerPicBean {
            private String banner_path;

            public String getBanner_path() {
                return banner_path;
            }

            public void setBanner_path(String banner_path) {
                this.banner_path = banner_path;
            }
        }

        /**
         * Holds only formatOne, so any second option dimension is nested under each first-level
         * choice rather than placed beside it.
         */
        public static class FormatBean {
            private FormatOneBean formatOne;

            public FormatOneBean getFormatOne() {
                return formatOne;
            }

            public void setFormatOne(FormatOneBean formatOne) {
                this.formatOne = formatOne;
            }

            public static class FormatOneBean {
                private String formatOneName;
                private List<FormatOneListBean> formatOneList;

                public String getFormatOneName() {
                    return formatOneName;
                }

                public void setFormatOneName(String formatOneName) {
                    this.formatOneName = formatOneName;
                }

                public List<FormatOneListBean> getFormatOneList() {
                    return formatOneList;
                }

                public void setFormatOneList(List<FormatOneListBean> formatOneList) {
                    this.formatOneList = formatOneList;
                }

                /**
                 * First-level choice with its own attrPic, price, discountPrice, stock and sku;
                 * formatTwoName labels the choices held in subListOne.
                 */
                public static class FormatOneListBean {
                    private String attrPic;
                    private String price;
                    private String discountPrice;
                    /**
                     * Per-choice stock, separate from the goods-level stock; nothing in this class
                     * keeps the two consistent.
                     */
                    private String stock;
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

                    public String getStock() {
                        return stock;
                    }

                    public void setStock(String stock) {
                        this.stock = stock;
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
                     * Leaf option that has stock and sku but no list, so the tree ends two levels
                     * below FormatBean.
                     */
                    public static class SubListOneBean {
                        private String attrPic;
                        private String price;
                        private String discountPrice;
                        private String stock;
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

                        public String getStock() {
                            return stock;
                        }

                        public void setStock(String stock) {
                            this.stock = stock;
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

    /**
     * A recommended entry holds only a GoodsDetailBeanX, a smaller record than the main detail.
     */
    public static class RecommendedBean {
        private GoodsDetailBeanX goodsDetail;

        public GoodsDetailBeanX getGoodsDetail() {
            return goodsDetail;
        }

        public void setGoodsDetail(GoodsDetailBeanX goodsDetail) {
            this.goodsDetail = goodsDetail;
        }

        /**
         * The X suffix keeps this type apart from the sibling GoodsDetailBean. It has no goodsId,
         * stock, banner or format fields, so option and stock data for a recommended item cannot
         * be read from this object.
         */
        public static class GoodsDetailBeanX {
            private String sku;
            private String pic;
            private String name;
            private String price;
            private String discountPrice;

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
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
}
