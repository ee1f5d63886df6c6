/*
 * Mutable record of one discount entry: id, name, value, start_price, end_time and point strings
 * with plain getter and setter pairs.
 */
package com.branelix.youpin.bean;

public class MyDiscountReceiveBean {
    private String id;
    private String name;
    private String value;
    /**
     * value and start_price are both strings, so checking whether an amount of 80 reaches a
     * start_price of 100 needs both parsed to numbers first.
     */
    private String start_price;
    private String end_time;
    private String point;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getStart_price() {
        return start_price;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
