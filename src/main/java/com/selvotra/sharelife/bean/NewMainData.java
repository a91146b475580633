/*
 * Holds the home-page payload as one tree. It has a new-message flag, a banner list, a single
 * advertising slot and a today-recommend block split into burst and service groups. It also has
 * the dongDa and jinSheng picture lists and a recommend block split into productsGoods and
 * snackGoods. Every item type points at a DataBean: BannerBean, DataBeanX and DataBeanXXX do so
 * directly, and AdvertisingBean does so one level deeper through DataBeanXX. Nothing is computed
 * or checked; each getter returns the stored reference or null, so each level must be null-checked
 * before descending.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

public class NewMainData {
    /**
     * Held as a String, not a boolean, so callers compare its text with equals and must handle
     * null as a separate case.
     */
    private String isHaveNewMessage;
    /**
     * Banner entries in list order; each one carries its own target in BannerBean.data.
     */
    private List<BannerBean> banner;
    /**
     * A single slot, not a list, unlike banner.
     */
    private AdvertisingBean advertising;
    /**
     * Null when the block is absent; its burst and service groups can each be null on their own
     * too.
     */
    private TodayRecommendBean todayRecommend;
    private DongDaBean dongDa;
    private JinShengBean jinSheng;
    private RecommendBean recommend;

    public String getIsHaveNewMessage() {
        return isHaveNewMessage;
    }

    public void setIsHaveNewMessage(String isHaveNewMessage) {
        this.isHaveNewMessage = isHaveNewMessage;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public AdvertisingBean getAdvertising() {
        return advertising;
    }

    public void setAdvertising(AdvertisingBean advertising) {
        this.advertising = advertising;
    }

    public TodayRecommendBean getTodayRecommend() {
        return todayRecommend;
    }

    public void setTodayRecommend(TodayRecommendBean todayRecommend) {
        this.todayRecommend = todayRecommend;
    }

    public DongDaBean getDongDa() {
        return dongDa;
    }

    public void setDongDa(DongDaBean dongDa) {
        this.dongDa = dongDa;
    }

    public JinShengBean getJinSheng() {
        return jinSheng;
    }

    public void setJinSheng(JinShengBean jinSheng) {
        this.jinSheng = jinSheng;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public void setRecommend(RecommendBean recommend) {
        this.recommend = recommend;
    }

    /**
     * type and classify are carried as raw strings beside data; nothing here maps them to
     * DataBean's id or sku.
     */
    public static class BannerBean {
        private String pic;
        private String type;
        private String classify;
        private DataBean data;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }
    }

    /**
     * Groups two titled lists that differ only in their item type: DataBeanX for burst and
     * DataBeanXXX for service.
     */
    public static class TodayRecommendBean {
        private BurstBean burst;
        private ServiceBean service;

        public BurstBean getBurst() {
            return burst;
        }

        public void setBurst(BurstBean burst) {
            this.burst = burst;
        }

        public ServiceBean getService() {
            return service;
        }

        public void setService(ServiceBean service) {
            this.service = service;
        }

        /**
         * The three headings are separate fields rather than a list, and each can be null
         * independently.
         */
        public static class BurstBean {
            private String titleFirst;
            private String titleSecond;
            private String titleThird;
            /**
             * Typed with DataBeanX, so any change to DataBeanX also changes DongDaBean,
             * JinShengBean, ProductsGoodsBean and SnackGoodsBean, which use the same item type.
             */
            private List<DataBeanX> data;

            public String getTitleFirst() {
                return titleFirst;
            }

            public void setTitleFirst(String titleFirst) {
                this.titleFirst = titleFirst;
            }

            public String getTitleSecond() {
                return titleSecond;
            }

            public void setTitleSecond(String titleSecond) {
                this.titleSecond = titleSecond;
            }

            public String getTitleThird() {
                return titleThird;
            }

            public void setTitleThird(String titleThird) {
                this.titleThird = titleThird;
            }

            public List<DataBeanX> getData() {
                return data;
            }

            public void setData(List<DataBeanX> data) {
                this.data = data;
            }

            /**
             * One picture item; the dongDa, jinSheng and recommend blocks list the same shape.
             */
            public static class DataBeanX {
                private String pic;
                /**
                 * Targets a DataBean directly, with no type or classify beside it as BannerBean
                 * has.
                 */
                private DataBean data;

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public DataBean getData() {
                    return data;
                }

                public void setData(DataBean data) {
                    this.data = data;
                }
            }
        }

        /**
         * Has the same three headings as BurstBean but is a distinct class, so a BurstBean cannot
         * be passed where a ServiceBean is expected.
         */
        public static class ServiceBean {
            private String titleFirst;
            private String titleSecond;
            private String titleThird;
            private List<DataBeanXXX> data;

            public String getTitleFirst() {
                return titleFirst;
            }

            public void setTitleFirst(String titleFirst) {
                this.titleFirst = titleFirst;
            }

            public String getTitleSecond() {
                return titleSecond;
            }

            public void setTitleSecond(String titleSecond) {
                this.titleSecond = titleSecond;
            }

            public String getTitleThird() {
                return titleThird;
            }

            public void setTitleThird(String titleThird) {
                this.titleThird = titleThird;
            }

            public List<DataBeanXXX> getData() {
                return data;
            }

            public void setData(List<DataBeanXXX> data) {
                this.data = data;
            }

            /**
             * Adds h5Url, h5UrlCommont and phone to the pic and data that DataBeanX has;
             * ServiceListBean.ListBean carries those three fields under the same names, but
             * nothing converts between the two types.
             */
            public static class DataBeanXXX {
                /**
                 * Kept as plain text; no URL parsing or checking is done here.
                 */
                private String h5Url;
                private String phone;
                private String h5UrlCommont;
                private String pic;
                private DataBean data;

                public String getH5Url() {
                    return h5Url;
                }

                public void setH5Url(String h5Url) {
                    this.h5Url = h5Url;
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

                public DataBean getData() {
                    return data;
                }

                public void setData(DataBean data) {
                    this.data = data;
                }
            }
        }
    }

    /**
     * The advertising picture's target sits two levels down: getData() gives a DataBeanXX, and
     * that object's getData() gives the DataBean.
     */
    public static class AdvertisingBean {
        private String pic;
        private DataBeanXX data;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public DataBeanXX getData() {
            return data;
        }

        public void setData(DataBeanXX data) {
            this.data = data;
        }

        /**
         * Carries the same type, classify and data trio as BannerBean, but without pic, which
         * stays on AdvertisingBean.
         */
        public static class DataBeanXX {
            private String type;
            private String classify;
            private DataBean data;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getClassify() {
                return classify;
            }

            public void setClassify(String classify) {
                this.classify = classify;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }
        }
    }

    /**
     * Pairs a header pic with a list of shared DataBeanX items. DongDaBean and JinShengBean are
     * distinct classes despite identical fields, so code handling both must treat each type
     * separately.
     */
    public static class DongDaBean {
        private String pic;
        private List<TodayRecommendBean.BurstBean.DataBeanX> data;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public List<TodayRecommendBean.BurstBean.DataBeanX> getData() {
            return data;
        }

        public void setData(List<TodayRecommendBean.BurstBean.DataBeanX> data) {
            this.data = data;
        }
    }

    /**
     * Field for field the same as DongDaBean.
     */
    public static class JinShengBean {
        private String pic;
        private List<TodayRecommendBean.BurstBean.DataBeanX> data;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public List<TodayRecommendBean.BurstBean.DataBeanX> getData() {
            return data;
        }

        public void setData(List<TodayRecommendBean.BurstBean.DataBeanX> data) {
            this.data = data;
        }
    }

    /**
     * Two named goods groups, each holding its own id and name besides its item list.
     */
    public static class RecommendBean {
        private ProductsGoodsBean productsGoods;
        private SnackGoodsBean snackGoods;

        public ProductsGoodsBean getProductsGoods() {
            return productsGoods;
        }

        public void setProductsGoods(ProductsGoodsBean productsGoods) {
            this.productsGoods = productsGoods;
        }

        public SnackGoodsBean getSnackGoods() {
            return snackGoods;
        }

        public void setSnackGoods(SnackGoodsBean snackGoods) {
            this.snackGoods = snackGoods;
        }

        /**
         * id and name belong to the group, while each listed DataBeanX holds its own DataBean with
         * a separate id.
         */
        public static class ProductsGoodsBean {
            private String pic;
            private String id;
            private String name;
            private List<TodayRecommendBean.BurstBean.DataBeanX> data;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<TodayRecommendBean.BurstBean.DataBeanX> getData() {
                return data;
            }

            public void setData(List<TodayRecommendBean.BurstBean.DataBeanX> data) {
                this.data = data;
            }
        }

        /**
         * Same fields as ProductsGoodsBean, in a distinct class.
         */
        public static class SnackGoodsBean {
            private String pic;
            private String id;
            private String name;
            private List<TodayRecommendBean.BurstBean.DataBeanX> data;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<TodayRecommendBean.BurstBean.DataBeanX> getData() {
                return data;
            }

            public void setData(List<TodayRecommendBean.BurstBean.DataBeanX> data) {
                this.data = data;
            }
        }
    }

    /**
     * What a home slot opens: a goods sku, or a category, service or activity id with its name.
     */
    public static class DataBean {
        /**
         * The type does not fix which of id and sku is filled; all three start null and none is
         * checked, so readers must test each before use.
         */
        private String id;
        private String name;
        /**
         * sku is a String like id, so no numeric range or format applies to it here.
         */
        private String sku;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }
    }
}
