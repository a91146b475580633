/*
 * Holds one page of message or record rows: list carries the rows and pageInfo the page position.
 * It has the same two-part layout as MrsxDataBean but declares its own nested types, so the two
 * are not interchangeable. Each ListBean row is flat: display text plus trade number, count and
 * total, all as strings.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

public class MsgListBean {
    private List<ListBean> list;
    private PageInfoBean pageInfo;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Each row mixes display fields (pic, name, content, remark) with order fields (outTradeNo,
     * num, total), and any of them may be null because nothing here sets defaults.
     */
    public static class ListBean {
        private String pic;
        private String name;
        private String content;
        /**
         * createTime is kept as raw text; no parsing or time zone is applied here.
         */
        private String createTime;
        private String outTradeNo;
        private String remark;
        /**
         * num and total are strings, so a total of "12.50" must be parsed before arithmetic;
         * joining it with + concatenates text instead of adding.
         */
        private String num;
        private String total;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Has the same two String fields as the PageInfoBean in MrsxDataBean and ServiceListBean but
     * is declared separately, so values must be copied field by field between them.
     */
    public static class PageInfoBean {
        private String nowPage;
        private String totalPage;

        public String getNowPage() {
            return nowPage;
        }

        public void setNowPage(String nowPage) {
            this.nowPage = nowPage;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }
    }
}
