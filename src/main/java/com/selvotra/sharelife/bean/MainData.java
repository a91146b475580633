/*
 * Carries the data for a main screen in one object. It holds header strings, picture fields and a
 * new-message indicator, plus lists of banner, burst, new-goods and service entries and a single
 * ad. Banner, burst and new-goods entries all hold the goods type nested in AdBean, so one goods
 * shape with its two-level option tree serves every goods-bearing section. Service entries hold no
 * goods; instead they carry links and a phone. Every value is a string or nested bean kept by
 * reference, with no parsing or validation.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

public class MainData {
    /**
     * A String rather than a boolean, and this class attaches no meaning to its values. Whoever
     * reads it decides how to interpret the text; null means it was never set.
     */
    private String isHaveNewMessage;
    private String serviceHead;
    private String burstHead;
    private String newGoodsHead;
    /**
     * The accessor names of the underscored fields follow the same spelling, such as
     * getIndex_banner_pic. Any rename must be carried through to the accessors and their callers.
     */
    private String index_banner_pic;
    private String dong_pic;
    private String jin_pic;
    /**
     * The banner, burst and newGoods lists are stored by reference, and each may be null on its
     * own. The head strings above are separate values, not tied to what these lists contain.
     */
    private List<BannerBean> banner;
    private List<BurstBean> burst;
    /**
     * A single ad object rather than a list, unlike the other sections.
     */
    private AdBean ad;
    private List<NewGoodsBean> newGoods;
    private List<ServiceBean> service;

    public String getIsHaveNewMessage() {
        return isHaveNewMessage;
    }

    public void setIsHaveNewMessage(String isHaveNewMessage) {
        this.isHaveNewMessage = isHaveNewMessage;
    }

    public String getServiceHead() {
        return serviceHead;
    }

    public void setServiceHead(String serviceHead) {
        this.serviceHead = serviceHead;
    }

    public String getBurstHead() {
        return burstHead;
    }

    public void setBurstHead(String burstHead) {
        this.burstHead = burstHead;
    }

    public String getNewGoodsHead() {
        return newGoodsHead;
    }

    public void setNewGoodsHead(String newGoodsHead) {
        this.newGoodsHead = newGoodsHead;
    }

    public String getIndex_banner_pic() {
        return index_banner_pic;
    }

    public void setIndex_banner_pic(String index_banner_pic) {
        this.index_banner_pic = index_banner_pic;
    }

    public String getDong_pic() {
        return dong_pic;
    }

    public void setDong_pic(String dong_pic) {
        this.dong_pic = dong_pic;
    }

    public String getJin_pic() {
        return jin_pic;
    }

    public void setJin_pic(String jin_pic) {
        this.jin_pic = jin_pic;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<BurstBean> getBurst() {
        return burst;
    }

    public void setBurst(List<BurstBean> burst) {
        this.burst = burst;
    }

    public AdBean getAd() {
        return ad;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    public List<NewGoodsBean> getNewGoods() {
        return newGoods;
    }

    public void setNewGoods(List<NewGoodsBean> newGoods) {
        this.newGoods = newGoods;
    }

    public List<ServiceBean> getService() {
        return service;
    }

    public void setService(List<ServiceBean> service) {
        this.service = service;
    }

    /**
     * Besides its picture, type and activityId, this class owns the shared GoodsDetailBean type.
     * BannerBean has the same type and activityId fields plus the same goods type; the two differ
     * only in bannerPic versus adPic.
     */
    public static class AdBean {
        private String adPic;
        /**
         * type and activityId sit alongside goodsDetail, and nothing here decides which of them
         * applies. The meaning of each type value is left to whoever reads this bean.
         */
        private String type;
        private String activityId;
        private GoodsDetailBean goodsDetail;

        public String getAdPic() {
            return adPic;
        }

        public void setAdPic(String adPic) {
            this.adPic = adPic;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public GoodsDetailBean getGoodsDetail() {
            return goodsDetail;
        }

        public void setGoodsDetail(GoodsDetailBean goodsDetail) {
            this.goodsDetail = goodsDetail;
        }

        /**
         * The goods of every MainData section (banner, ad, burst, newGoods) share this type, as the
         * variant adapters take its nested format types.
         */
        public static class GoodsDetailBean {
            /**
             * This record has no num or attrDetail, unlike the order-list goods record. Unlike the
             * JfgoodsListBean record, it keeps discountPrice at every level of the option tree.
             */
            private String name;
            private String pic;
            private String price;
            private String discountPrice;
            private String sku;
            /**
             * The entry into the option tree. format holds formatOne, whose list entries each
             * carry a second-dimension name and their own sub-entries. Any link may be null if
             * unset.
             */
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

                /**
                 * Only one dimension is stored here. Second-level choices live inside each
                 * FormatOneListBean, so the second-level list can differ for each first-level
                 * choice.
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

                    public static class FormatOneListBean {
                        private String attrPic;
                        private String price;
                        /**
                         * Each first-level entry carries its own price and discountPrice strings,
                         * held independently of the goods-level pair.
                         */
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

                        /**
                         * A leaf entry with five fields: the first-level entry's fields minus
                         * formatTwoName and subListOne. This ends the tree at two levels.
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

    /**
     * This class mirrors AdBean's type and activityId fields but holds its picture in bannerPic.
     * Its goods field is declared with AdBean's nested type, so moving or renaming that type
     * breaks this class too.
     */
    public static class BannerBean {
        private String bannerPic;
        private String type;
        private String activityId;
        private AdBean.GoodsDetailBean goodsDetail;

        public String getBannerPic() {
            return bannerPic;
        }

        public void setBannerPic(String bannerPic) {
            this.bannerPic = bannerPic;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public AdBean.GoodsDetailBean getGoodsDetail() {
            return goodsDetail;
        }

        public void setGoodsDetail(AdBean.GoodsDetailBean goodsDetail) {
            this.goodsDetail = goodsDetail;
        }
    }

    /**
     * Wraps only a goods record, with no picture or type of its own. NewGoodsBean has the
     * identical shape but is a separate class, so a list of one cannot be assigned to a field that
     * expects the other.
     */
    public static class BurstBean {
        private AdBean.GoodsDetailBean goodsDetail;

        public AdBean.GoodsDetailBean getGoodsDetail() {
            return goodsDetail;
        }

        public void setGoodsDetail(AdBean.GoodsDetailBean goodsDetail) {
            this.goodsDetail = goodsDetail;
        }
    }

    public static class NewGoodsBean {
        private AdBean.GoodsDetailBean goodsDetail;

        public AdBean.GoodsDetailBean getGoodsDetail() {
            return goodsDetail;
        }

        public void setGoodsDetail(AdBean.GoodsDetailBean goodsDetail) {
            this.goodsDetail = goodsDetail;
        }
    }

    /**
     * The only section with no goods record. Each entry identifies a service by serviceId and
     * carries a name, a picture, two URL strings and a phone string, none of them checked.
     */
    public static class ServiceBean {
        private String serviceId;
        private String name;
        private String pic;
        private String h5Url;
        /**
         * A second URL string, held independently of h5Url; either one may be null.
         */
        private String h5UrlCommont;
        /**
         * Stored as a String, so formatting such as leading zeros or a plus sign survives
         * unchanged.
         */
        private String phone;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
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

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getH5UrlCommont() {
            return h5UrlCommont;
        }

        public void setH5UrlCommont(String h5UrlCommont) {
            this.h5UrlCommont = h5UrlCommont;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
