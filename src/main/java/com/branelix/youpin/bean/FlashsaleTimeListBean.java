/*
 * Holds a single start_time string with a getter and a setter.
 */
package com.branelix.youpin.bean;

public class FlashsaleTimeListBean {
    private String start_time;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
