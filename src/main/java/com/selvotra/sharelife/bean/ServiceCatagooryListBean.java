/*
 * Holds a two-level category tree: categoryList gives parent groups by parentName, and each
 * group's child list gives the leaf categories with id, name and picture. Entries stay in the
 * order the lists hold; nothing sorts, merges or checks for duplicate ids.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

public class ServiceCatagooryListBean {
    private List<CategoryListBean> categoryList;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public static class CategoryListBean {
        private String parentName;
        /**
         * May be null or empty whatever parentName holds, so a parent can have no children.
         */
        private List<ChildBean> child;

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public static class ChildBean {
            /**
             * categoryId is a String; only the child level carries an id, and parents are known by
             * parentName alone.
             */
            private String categoryId;
            private String childName;
            private String pic;

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getChildName() {
                return childName;
            }

            public void setChildName(String childName) {
                this.childName = childName;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
