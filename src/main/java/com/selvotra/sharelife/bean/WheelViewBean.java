/*
 * Display entry that pairs an integer id and a name with an optional attached object of any type.
 */
package com.selvotra.sharelife.bean;

public class WheelViewBean {
    private int id;
    private String name;
    private Object bindItem;

    /**
     * The name-only constructor sets the id to -1 and leaves bindItem null.
     */
    public WheelViewBean(String name) {
        this.id = -1;
        this.name = name;
        this.bindItem = null;
    }

    /**
     * bindItem stays null here; the three-argument constructor attaches an object.
     */
    public WheelViewBean(int id, String name) {
        this.id = id;
        this.name = name;
        this.bindItem = null;
    }

    public WheelViewBean(int id, String name, Object bindItem) {
        this.id = id;
        this.name = name;
        this.bindItem = bindItem;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns Object, so callers must cast it back to whatever type was bound.
     */
    public Object getBindItem() {
        return bindItem;
    }

    public void setBindItem(Object bindItem) {
        this.bindItem = bindItem;
    }

}
