/*
 * Holds one integral-detail entry as five strings with plain getters and setters; nothing is
 * checked or converted, so every value comes back exactly as set and starts null.
 */
package com.branelix.youpin.bean;

public class MyIntegralDetailedListBean {
    private String datetime;
    private String intro;
    /**
     * plus and value are both text, so any sign handling or arithmetic on them needs parsing by
     * the caller.
     */
    private String plus;
    private String type;
    private String value;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPlus() {
        return plus;
    }

    public void setPlus(String plus) {
        this.plus = plus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
