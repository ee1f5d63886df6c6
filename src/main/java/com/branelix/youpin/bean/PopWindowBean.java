/*
 * Holds userid, username and a selection marker, all as strings with plain accessors.
 */
package com.branelix.youpin.bean;

public class PopWindowBean {
    private String userid;
    private String username;
    /**
     * isSelect is text, not a boolean, and starts null.
     */
    private String isSelect;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
