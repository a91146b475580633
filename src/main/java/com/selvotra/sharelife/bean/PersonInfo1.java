/*
 * Holds the same ten String fields as PersonInfo, with the same names but declared in a different
 * order. Neither class extends the other, so a PersonInfo1 cannot be used where a PersonInfo is
 * needed. Converting means copying each field through its getter and setter.
 */
package com.selvotra.sharelife.bean;

public class PersonInfo1 {
    /**
     * isVip and isHavePayPassword are text flags here too; compare them with equals, and expect
     * null when they are unset.
     */
    private String isVip;
    private String token;
    private String userId;
    private String isHavePayPassword;
    /**
     * Only the declaration order differs from PersonInfo; the accessor names match, so copying
     * pairs each getter with the setter of the same name.
     */
    private String birthday;
    private String headPortrait;
    private String mobile;
    private String myQrcode;
    private String name;
    private String sex;

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsHavePayPassword() {
        return isHavePayPassword;
    }

    public void setIsHavePayPassword(String isHavePayPassword) {
        this.isHavePayPassword = isHavePayPassword;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMyQrcode() {
        return myQrcode;
    }

    public void setMyQrcode(String myQrcode) {
        this.myQrcode = myQrcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
