/*
 * Describes one page of goods with paging info, using the same wrapper-and-option-tree shape as
 * HdGoodsListBean. Unlike that class, it has no discount price and no activity name. Each list
 * entry wraps a goods record whose format opens formatOne. The entries of formatOne each name a
 * second dimension and list sub-entries. Every level carries its own name, price and sku, plus a
 * picture below the top level. Values are strings or nested beans passed through by reference with
 * no checks.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

public class JfgoodsListBean {
    /**
     * Each element wraps one goodsDetail. A null at the list, element or detail level passes
     * through unchanged.
     */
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

    public static class ListBean {
        private GoodsDetailBean goodsDetail;

        public GoodsDetailBean getGoodsDetail() {
            return goodsDetail;
        }

        public void setGoodsDetail(GoodsDetailBean goodsDetail) {
            this.goodsDetail = goodsDetail;
        }

        /**
         * This record has a single price field and no discountPrice, unlike the goods records in
         * HdGoodsListBean and MainData. Code shared across these types cannot read a discount
         * here.
         */
        public static class GoodsDetailBean {
            private String name;
            private String pic;
            /**
             * Kept as a String, so any sum or comparison needs numeric conversion by the caller,
             * and a malformed value fails at that point.
             */
            private String price;
            private String sku;
            private FormatBean format;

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

            public static class FormatBean {
                /**
                 * Only the first dimension is held here. The second is nested in each first-level
                 * entry, so each entry can carry its own list of sub-choices.
                 */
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

                    public static class FormatOneListBean {
                        private String attrPic;
                        private String price;
                        private String sku;
                        private String name;
                        /**
                         * Names the second dimension per entry, so the label is not guaranteed to
                         * be the same across entries.
                         */
                        private String formatTwoName;
                        /**
                         * The sub-choices under this entry. It is null until set and may also be
                         * empty.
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
                         * The leaf of the tree, holding picture, price, sku and name with no
                         * deeper nesting.
                         */
                        public static class SubListOneBean {
                            private String attrPic;
                            private String price;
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

    /**
     * This type is independent of the other PageInfoBean classes even though the fields match. The
     * values are strings, so compared as text "10" orders before "9" unless both are converted
     * first.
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
