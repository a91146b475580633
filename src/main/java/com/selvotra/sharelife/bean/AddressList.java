/*
 * Holder that wraps a list of PersionAddress entries; the list stays null until setList is called.
 */
package com.selvotra.sharelife.bean;

import java.util.List;

public class AddressList {
    List<PersionAddress> list;

    public List<PersionAddress> getList() {
        return list;
    }

    public void setList(List<PersionAddress> list) {
        this.list = list;
    }
}
