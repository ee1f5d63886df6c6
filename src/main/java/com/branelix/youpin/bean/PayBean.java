/*
 * Holds one payment record as nine strings with plain getters and setters; amount, status, time
 * and is_del are all text, so no conversion or validation happens here.
 */
package com.branelix.youpin.bean;

public class PayBean {
    private String id;
    /**
     * amount stays text; parsing it for arithmetic throws on null or non-numeric input.
     */
    private String amount;
    private String name;
    private String note;
    private String re_note;
    /**
     * status and is_del are strings, so checks against them need equals, because == compares
     * references and can fail for equal text.
     */
    private String status;
    private String time;
    private String is_del;
    private String event;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRe_note() {
        return re_note;
    }

    public void setRe_note(String re_note) {
        this.re_note = re_note;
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

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
