/*
 * Three text values with plain accessors. price stays a string, so it must be parsed before any
 * arithmetic.
 */
package com.branelix.youpin.bean;

public class VipTypeBean {
    private String open_type;
    private String type_name;
    private String price;

    public String getOpen_type() {
        return open_type;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
