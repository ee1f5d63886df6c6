/*
 * A single item with six text fields and a setter for each. Prices stay strings, so the caller
 * must parse sell_price and market_price before comparing them, and a null means the value was
 * never set.
 */
package com.branelix.youpin.bean;

public class ShopmallHomeGuessloveListBean {
    private String id;
    private String name;
    private String gg_img;
    /**
     * Unlike the data-wrapped beans beside it, this class is a bare item with no list wrapper, so
     * any list of items is built outside it.
     */
    private String sell_price;
    private String market_price;
    private String category_name;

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

    public String getGg_img() {
        return gg_img;
    }

    public void setGg_img(String gg_img) {
        this.gg_img = gg_img;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
