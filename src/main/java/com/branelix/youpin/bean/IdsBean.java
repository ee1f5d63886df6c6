/*
 * Read-only name and flag pair; with no constructor or setters, flag stays false and name stays
 * null unless they are assigned reflectively.
 */
package com.branelix.youpin.bean;

public class IdsBean {
    private String name;
    private boolean flag;

    public String getName() {
        return name;
    }

    public boolean isFlag() {
        return flag;
    }
}
