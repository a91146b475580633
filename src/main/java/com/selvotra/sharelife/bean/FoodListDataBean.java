/*
 * Holds data for a food menu and its cart: a list of categories, each with items that may carry a
 * single level of options, plus a cart summary with totals and lines, a starting price and a URL
 * string. Almost all values are strings and start null; the two int fields, a category's status
 * and an item's count, start at 0 instead. The cart totals are plain fields, so nothing here
 * recomputes them from the cart lines when either changes.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

/**
 * Top-level holder; the menu list and the cart are separate objects, so a change to an item's
 * count does not touch the cart summary.
 */
public class FoodListDataBean {
    /**
     * Stored as given; nothing in this bean reads or checks it.
     */
    private String h5UrlCommont;
    /**
     * Held as text; comparing it with a cart total needs parsing, since as strings
     * "8.00".compareTo("20") is positive.
     */
    private String startingPrice;
    /**
     * Stored by reference, so edits made through the getter's list change this object.
     */
    private List<FoodListBean> foodList;
    /**
     * Null until set; check it before reading totals or lines.
     */
    private FoodCartBean foodCart;

    public String getH5UrlCommont() {
        return h5UrlCommont;
    }

    public void setH5UrlCommont(String h5UrlCommont) {
        this.h5UrlCommont = h5UrlCommont;
    }

    public String getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(String startingPrice) {
        this.startingPrice = startingPrice;
    }

    public List<FoodListBean> getFoodList() {
        return foodList;
    }

    public void setFoodList(List<FoodListBean> foodList) {
        this.foodList = foodList;
    }

    public FoodCartBean getFoodCart() {
        return foodCart;
    }

    public void setFoodCart(FoodCartBean foodCart) {
        this.foodCart = foodCart;
    }

    /**
     * Cart summary. totalNum, totalPrice and totalDiscountPrice are stored values, not sums over
     * foodCartList, so after lines change they must be set again to match. Example: lines of num
     * "2" at price "3.50" and num "1" at price "4.00" add up to 11.00 only once the caller parses
     * and sums them.
     */
    public static class FoodCartBean {
        private String totalNum;
        private String totalDiscountPrice;
        private String totalPrice;
        /**
         * Null until set, so check it before iterating.
         */
        private List<FoodCartListBean> foodCartList;

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public String getTotalDiscountPrice() {
            return totalDiscountPrice;
        }

        public void setTotalDiscountPrice(String totalDiscountPrice) {
            this.totalDiscountPrice = totalDiscountPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public List<FoodCartListBean> getFoodCartList() {
            return foodCartList;
        }

        public void setFoodCartList(List<FoodCartListBean> foodCartList) {
            this.foodCartList = foodCartList;
        }

        /**
         * One cart line; num and both prices are strings, so a line total such as 2 × 3.50 = 7.00
         * needs parsing first.
         */
        public static class FoodCartListBean {
            private String sku;
            private String attrName;
            private String name;
            private String num;
            private String price;
            private String discountPrice;

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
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

            public String getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }
        }
    }

    /**
     * One menu category; checkNum is a string kept apart from the items, so it is not recounted
     * from subFoodList here.
     */
    public static class FoodListBean {
        // set by the app: 1 marks the highlighted category, 0 the others
        private int status;
        private String categoryName;
        /**
         * Kept as text; parse it before any arithmetic.
         */
        private String checkNum;
        /**
         * Items of this category; may be null, so check before iterating.
         */
        private List<SubFoodListBean> subFoodList;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCheckNum() {
            return checkNum;
        }

        public void setCheckNum(String checkNum) {
            this.checkNum = checkNum;
        }

        public List<SubFoodListBean> getSubFoodList() {
            return subFoodList;
        }

        public void setSubFoodList(List<SubFoodListBean> subFoodList) {
            this.subFoodList = subFoodList;
        }

        /**
         * One menu item. It mixes string fields with an int count that starts at 0; count and
         * subCheckNum are separate fields, and nothing here keeps them equal.
         */
        public static class SubFoodListBean {
            /**
             * Item-level sku; a chosen option's sku is a separate field in FormatOneListBean.
             */
            private String sku;
            // set by the app when it flattens the menu: the category index, its title and item count
            private String groupId;
            private String pic;
            private String name;
            private String desc;
            private String groupTitle;
            private String salesVolume;
            private String price;
            private String discountPrice;
            private String subCheckNum;
            /**
             * Primitive int, so it is 0 rather than null before setCount runs; code reading it
             * cannot tell "never set" from zero.
             */
            private int count;
            /**
             * A second id alongside sku; both are stored as given and neither is derived from the
             * other.
             */
            private String foodId;
            /**
             * Null when the item has no options; unlike the goods beans, the option tree here has
             * one level only.
             */
            private FormatBean format;

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getGroupTitle() {
                return groupTitle;
            }

            public void setGroupTitle(String groupTitle) {
                this.groupTitle = groupTitle;
            }

            public String getSalesVolume() {
                return salesVolume;
            }

            public void setSalesVolume(String salesVolume) {
                this.salesVolume = salesVolume;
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

            public String getSubCheckNum() {
                return subCheckNum;
            }

            public void setSubCheckNum(String subCheckNum) {
                this.subCheckNum = subCheckNum;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getFoodId() {
                return foodId;
            }

            public void setFoodId(String foodId) {
                this.foodId = foodId;
            }

            public FormatBean getFormat() {
                return format;
            }

            public void setFormat(FormatBean format) {
                this.format = format;
            }

            /**
             * Wraps the single option level; reaching an option price takes
             * getFormat().getFormatOne().getFormatOneList().get(i).getPrice(), and each step may
             * be null.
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
                 * Group label plus options; the option list may be null or empty, so check its
                 * size before indexing.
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

                    public List<FormatOneListBean> getFormatOneList() {
                        return formatOneList;
                    }

                    public void setFormatOneList(List<FormatOneListBean> formatOneList) {
                        this.formatOneList = formatOneList;
                    }

                    /**
                     * Option with its own sku, name and prices but no picture and no sublist, so
                     * the choice ends at this level.
                     */
                    public static class FormatOneListBean {
                        private String price;
                        private String discountPrice;
                        private String sku;
                        private String name;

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
