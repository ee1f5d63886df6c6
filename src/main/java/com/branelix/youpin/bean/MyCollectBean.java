/*
 * Mutable record for a saved goods entry: goods_id, name, image, two prices, and a select flag.
 */
package com.branelix.youpin.bean;

public class MyCollectBean {
    private String goods_id;
    private String name;
    private String img;
    private String sell_price;
    private String market_price;
    /**
     * Starts false on each new instance, and instances are independent, so selecting every entry
     * means calling setSelect(true) on each one.
     */
    private boolean select;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
