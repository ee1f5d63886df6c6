/*
 * Mutable record for one shared goods entry: id, name, image, two prices and a share_time.
 */
package com.branelix.youpin.bean;

public class MyGoodsSharerecordListBean {
    private String id;
    private String name;
    private String img;
    private String sell_price;
    private String market_price;
    /**
     * share_time is a string, so ordering entries by it as text only works when every value has
     * the same format and width; otherwise parse it first.
     */
    private String share_time;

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

    public String getShare_time() {
        return share_time;
    }

    public void setShare_time(String share_time) {
        this.share_time = share_time;
    }
}
