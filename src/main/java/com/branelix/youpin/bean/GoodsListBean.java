/*
 * Mutable record for one goods entry in a list: id, name, image, two prices, a sale figure and a
 * category name, each with a plain getter and setter and no validation.
 */
package com.branelix.youpin.bean;

public class GoodsListBean {
    private String id;
    private String name;
    private String img;
    /**
     * Both prices are strings, and comparing them as text would put "10" before "9", so parse them
     * before comparing or sorting.
     */
    private String sell_price;
    private String market_price;
    /**
     * Null until set, and every setter here stores null or empty strings unchanged.
     */
    private String sale;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
