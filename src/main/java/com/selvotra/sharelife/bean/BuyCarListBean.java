package com.selvotra.sharelife.bean;

import java.util.List;

public class BuyCarListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String cartId;
        private String targetNum;
        // "1" while the line is checked in the cart; the app sets it
        private String isTarget;
        private String nowSku;
        private String isInvalid;
        private String price;
        private String discountPrice;
        private String removetag;
        private String pic;
        private String name;
        private String isHaveAttr;
        private String attrName;
        private String num;
        private GoodsDetailBean goodsDetail;

        // The cart keeps its picked lines across reloads, so a line is the same line by its cartId
        @Override
        public boolean equals(Object o) {
            return o instanceof ListBean && cartId != null && cartId.equals(((ListBean) o).cartId);
        }

        @Override
        public int hashCode() {
            return cartId == null ? 0 : cartId.hashCode();
        }

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public String getTargetNum() {
            return targetNum;
        }

        public void setTargetNum(String targetNum) {
            this.targetNum = targetNum;
        }

        public String getIsTarget() {
            return isTarget;
        }

        public void setIsTarget(String isTarget) {
            this.isTarget = isTarget;
        }

        public String getNowSku() {
            return nowSku;
        }

        public void setNowSku(String nowSku) {
            this.nowSku = nowSku;
        }

        public String getIsInvalid() {
            return isInvalid;
        }

        public void setIsInvalid(String isInvalid) {
            this.isInvalid = isInvalid;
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

        public String getRemovetag() {
            return removetag;
        }

        public void setRemovetag(String removetag) {
            this.removetag = removetag;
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

        public String getIsHaveAttr() {
            return isHaveAttr;
        }

        public void setIsHaveAttr(String isHaveAttr) {
            this.isHaveAttr = isHaveAttr;
        }

        public String getAttrName() {
            return attrName;
        }

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public GoodsDetailBean getGoodsDetail() {
            return goodsDetail;
        }

        public void setGoodsDetail(GoodsDetailBean goodsDetail) {
            this.goodsDetail = goodsDetail;
        }

        public static class GoodsDetailBean {
            private String name;
            private String pic;
            private String price;
            private String discountPrice;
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

                    public static class FormatOneListBean {
                        private String attrPic;
                        private String price;
                        private String discountPrice;
                        private String sku;
                        private String name;
                        private String formatTwoName;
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
}
