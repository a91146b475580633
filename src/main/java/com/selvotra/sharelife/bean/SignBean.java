/*
 * Holds sign-in state as text: the integral count, whether today is signed, today's gained
 * integral, the sign count and the rule text. It also holds a list of sign/integral pairs. All
 * values are Strings kept as given and null until set.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

public class SignBean {
    private String integralNum;
    /**
     * todayIsSign is a flag held in a String; compare its content with equals rather than treating
     * it as a boolean.
     */
    private String todayIsSign;
    private String todayGetIntegral;
    private String signNum;
    private String signRule;
    private List<ListBean> list;

    public String getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public String getTodayIsSign() {
        return todayIsSign;
    }

    public void setTodayIsSign(String todayIsSign) {
        this.todayIsSign = todayIsSign;
    }

    public String getTodayGetIntegral() {
        return todayGetIntegral;
    }

    public void setTodayGetIntegral(String todayGetIntegral) {
        this.todayGetIntegral = todayGetIntegral;
    }

    public String getSignNum() {
        return signNum;
    }

    public void setSignNum(String signNum) {
        this.signNum = signNum;
    }

    public String getSignRule() {
        return signRule;
    }

    public void setSignRule(String signRule) {
        this.signRule = signRule;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry pairing a sign value with an integral value, both text; nothing here ties an entry
     * to its position in the list.
     */
    public static class ListBean {
        private String sign;
        private String integral;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
