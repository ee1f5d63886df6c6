/*
 * Mutable record of a group entry with id, username, head_ico, num and reset_time, all strings
 * with plain getter and setter pairs.
 */
package com.branelix.youpin.bean;

public class GroupBean {
    private String id;
    private String username;
    private String head_ico;
    private String num;
    /**
     * reset_time is a string, so a caller must parse it before any time arithmetic, and num
     * likewise needs parsing before it can be counted.
     */
    private String reset_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getReset_time() {
        return reset_time;
    }

    public void setReset_time(String reset_time) {
        this.reset_time = reset_time;
    }
}
