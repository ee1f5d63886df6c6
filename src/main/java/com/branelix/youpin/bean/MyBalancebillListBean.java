/*
 * Mutable record of one balance entry: amount, note and time strings with plain getters and
 * setters.
 */
package com.branelix.youpin.bean;

public class MyBalancebillListBean {
    /**
     * amount must be parsed to a number before entries can be summed.
     */
    private String amount;
    private String note;
    private String time;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
