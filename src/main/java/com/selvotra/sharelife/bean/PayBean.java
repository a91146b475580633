/*
 * Holds one status as raw text; it is null until set and never checked.
 */
package com.selvotra.sharelife.bean;

public class PayBean {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
