/*
 * Holds a fixed id, a changeable price and a selection flag; id can be set only by the
 * constructor, since it has no setter.
 */
package com.branelix.youpin.bean;

public class RechargeBean {
    private String id;
    private String price;
    /**
     * select starts false on every new instance.
     */
    private boolean select;

    public RechargeBean(String id, String price) {
        this.id = id;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
