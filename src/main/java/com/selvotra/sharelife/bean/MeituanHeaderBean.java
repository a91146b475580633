package com.selvotra.sharelife.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import java.util.List;

public class MeituanHeaderBean extends BaseIndexPinyinBean {
    private String title;
    private List<String> cityList;

    /**
     * A fixed header row: it keeps the index tag it is given (no pinyin) and shows title as its
     * group title.
     */
    public MeituanHeaderBean(List<String> cityList, String title, String indexTag) {
        this.cityList = cityList;
        this.title = title;
        setBaseIndexTag(indexTag);
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getCityList() {
        return cityList;
    }

    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
    }
}
