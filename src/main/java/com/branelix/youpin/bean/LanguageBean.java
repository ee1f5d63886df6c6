/*
 * Holds a name fixed at construction plus a select flag that can be changed.
 */
package com.branelix.youpin.bean;

public class LanguageBean {
    private String name;
    /**
     * Starts false on each new instance, and only setSelect changes it; selecting one instance
     * does not clear the others.
     */
    private boolean select;

    public LanguageBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
