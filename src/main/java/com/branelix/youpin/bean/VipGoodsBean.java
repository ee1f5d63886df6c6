/*
 * A goods entry with eight text fields, each with a getter and a setter and no validation.
 */
package com.branelix.youpin.bean;

public class VipGoodsBean {
    private String id;
    private String name;
    private String img;
    /**
     * img and gg_img are two separate image fields; setting one leaves the other untouched.
     */
    private String gg_img;
    /**
     * sell_price, market_price and group_price are independent strings. Nothing here derives one
     * from another or checks their order, so callers must parse them before comparing.
     */
    private String sell_price;
    private String market_price;
    private String group_price;
    private String sale;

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

    public String getGroup_price() {
        return group_price;
    }

    public void setGroup_price(String group_price) {
        this.group_price = group_price;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }
}
