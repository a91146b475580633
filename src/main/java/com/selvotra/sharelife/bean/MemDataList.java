/*
 * Data holder for a membership offer: two privilege strings, a rule URL string, and a list of card
 * options, each a nested VipCardBean with name, price and id strings. Every field stays null until
 * its setter runs. getVipCard returns the stored list itself, so changes a caller makes to it show
 * up here too.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

public class MemDataList {

    private String privilegeOne;
    private String privilegeTwo;
    private String ruleUrl;
    private List<VipCardBean> vipCard;


    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public String getPrivilegeOne() {
        return privilegeOne;
    }

    public void setPrivilegeOne(String privilegeOne) {
        this.privilegeOne = privilegeOne;
    }

    public String getPrivilegeTwo() {
        return privilegeTwo;
    }

    public void setPrivilegeTwo(String privilegeTwo) {
        this.privilegeTwo = privilegeTwo;
    }

    public List<VipCardBean> getVipCard() {
        return vipCard;
    }

    public void setVipCard(List<VipCardBean> vipCard) {
        this.vipCard = vipCard;
    }

    /**
     * Static nested class, so it can be created without an outer MemDataList instance; price is a
     * string, so any arithmetic on it needs parsing first.
     */
    public static class VipCardBean {

        private String name;
        private String price;
        private String vipCartId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVipCartId() {
            return vipCartId;
        }

        public void setVipCartId(String vipCartId) {
            this.vipCartId = vipCartId;
        }
    }
}
