/*
 * Immutable entry of name, time and address strings plus a boolean flag, all fixed at
 * construction, with no setters.
 */
package com.branelix.youpin.bean;

public class CalendarBean {
    private String name;
    private String time;
    private String address;
    private boolean flag;

    public CalendarBean(String name, String time, String address, boolean flag) {
        this.name = name;
        this.time = time;
        this.address = address;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public boolean isFlag() {
        return flag;
    }
}
