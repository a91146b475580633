/*
 * Holds one saved address record with contact details, address text, city and coordinates, and it
 * is Serializable so whole records can go through Java serialization.
 */
package com.selvotra.sharelife.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized with the older shape then fail to read.
 */
public class PersionAddress implements Serializable {
    private String addrId;
    private String name;
    private String mobile;
    private String addr;
    private String detail;
    private String city;
    /**
     * lng and lat are strings and must be parsed before any numeric use; no range, such as -90 to
     * 90 for latitude, is checked here.
     */
    private String lng;
    private String lat;
    /**
     * is_default is a String while is_delete is a boxed Boolean, so using getIs_delete() where a
     * boolean is needed throws NullPointerException when the value is null.
     */
    private String is_default;
    private Boolean is_delete;

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public Boolean getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Boolean is_delete) {
        this.is_delete = is_delete;
    }
}
