/*
 * Holds a city list whose entries extend the index-bar library's pinyin base bean, so they can be
 * handed to its index bar.
 */
package com.selvotra.sharelife.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import java.util.List;

public class CityList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Keeps only the city string; getTarget hands that same field to the library, so a null city
     * reaches it as null.
     */
    public static class ListBean extends BaseIndexPinyinBean {
        private String city;

        /**
         * The index bar sorts and groups cities by the pinyin of their name.
         */
        @Override
        public String getTarget() {
            return city;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
