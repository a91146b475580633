/*
 * Holds a list of keyword entries, each wrapping one keyword string; the list is stored and
 * returned as given and is null until set.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

public class GoodsKey {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
