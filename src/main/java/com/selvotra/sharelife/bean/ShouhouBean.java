/*
 * Serializable pair of a type string and a File; the field named url holds a java.io.File, not a
 * link.
 */
package com.selvotra.sharelife.bean;

import java.io.File;
import java.io.Serializable;

public class ShouhouBean implements Serializable{
    private String type;
    private File url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public File getUrl() {
        return url;
    }

    public void setUrl(File url) {
        this.url = url;
    }
}
