/*
 * Serializable record of one list entry, with identifier, title, type, Pisition and time kept as
 * strings and a status flag kept as a boxed Boolean.
 */
package com.selvotra.sharelife.bean;

import java.io.Serializable;

public class ListData implements Serializable {
    private String ID;
    private String Title;
    private String Type;
    private String Pisition;
    private String Time;
    /**
     * Boxed Boolean, so getStatus returns null until setStatus runs; unboxing it into a plain
     * boolean before then throws NullPointerException.
     */
    private Boolean Status;

    public Boolean getStatus() {
        return Status;
    }

    public void setStatus(Boolean status) {
        Status = status;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getPisition() {
        return Pisition;
    }

    public void setPisition(String pisition) {
        Pisition = pisition;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
