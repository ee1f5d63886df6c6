/*
 * Holds four strings for one person entry: fauser_id, true_name, username and head_ico. Each has a
 * getter and a setter, and none of the values is checked.
 */
package com.branelix.youpin.bean;

public class CareBean {
    private String fauser_id;
    private String true_name;
    private String username;
    private String head_ico;

    public String getFauser_id() {
        return fauser_id;
    }

    public void setFauser_id(String fauser_id) {
        this.fauser_id = fauser_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public void setHead_ico(String head_ico) {
        this.head_ico = head_ico;
    }
}
