// Replacement for SuspensionIndexBar's BaseIndexPinyinBean (com.mcxtzhang.indexlib.IndexBar.bean), not served: the base of the rows that IndexBar indexes and SuspensionDecoration groups.
package com.mcxtzhang.indexlib.IndexBar.bean;

/**
 * A row gives the text it is sorted by in getTarget(); IndexBarDataHelper.sortSourceDatas turns it
 * into pinyin and sets the index tag (its first letter, or "#"). A row that returns false from
 * isNeedToPinyin() keeps the tag given to setBaseIndexTag. Rows with equal getSuspensionTag() form
 * one group under one title.
 */
public abstract class BaseIndexPinyinBean {
    private String baseIndexTag;
    private String baseIndexPinyin;

    /** The text to index, e.g. a city name; null sorts under "#". */
    public String getTarget() {
        return null;
    }

    public boolean isNeedToPinyin() {
        return true;
    }

    /** The group title shown by SuspensionDecoration; the index tag unless overridden. */
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public boolean isShowSuspension() {
        return true;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }
}
