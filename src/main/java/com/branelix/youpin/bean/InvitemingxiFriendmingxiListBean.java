/*
 * Mutable record of one entry with a username, true_name, commission_amount, status and time, each
 * a string with a plain getter and setter.
 */
package com.branelix.youpin.bean;

public class InvitemingxiFriendmingxiListBean {
    private String username;
    private String true_name;
    private String commission_amount;
    /**
     * status is free text here, and no set of allowed values is checked; commission_amount must be
     * parsed before entries can be summed.
     */
    private String status;
    private String time;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getCommission_amount() {
        return commission_amount;
    }

    public void setCommission_amount(String commission_amount) {
        this.commission_amount = commission_amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
