/*
 * Serializable description of one tab, with an int id and three text fields, so it can be put into
 * a Bundle or Intent extra as a Serializable.
 */
package com.branelix.youpin.bean.shop;

import java.io.Serializable;

/** TabLayout 的一页 */
public class ShopTablayout_bean implements Serializable {

    /**
     * A primitive int, so an unset id reads as 0 rather than null, and cannot be told apart from a
     * real id of 0.
     */
    private int id;
    private String title;
    private String state;
    private String pull;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPull() {
        return pull;
    }

    public void setPull(String pull) {
        this.pull = pull;
    }
}
