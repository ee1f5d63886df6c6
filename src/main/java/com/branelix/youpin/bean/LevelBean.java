/*
 * Holds a level string fixed at construction plus a select flag that can be changed.
 */
package com.branelix.youpin.bean;

public class LevelBean {
    private String level;
    /**
     * Starts false on each new instance, and only setSelect changes it; selecting one instance
     * does not clear the others.
     */
    private boolean select;

    public LevelBean(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
