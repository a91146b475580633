/*
 * Holds a list of categories, each with an id, name and picture string; the list is null until
 * set.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

public class CatagoryListBean {
    private List<CategoryListBean> categoryList;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * One category; all three fields are strings and null until their setters run, so a missing
     * pic or name must be handled by the caller.
     */
    public static class CategoryListBean {
        private String categoryId;
        private String name;
        private String pic;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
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
    }
}
