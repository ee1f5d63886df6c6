/*
 * Mutable record for a goods entry priced in points: id, name, image, point_price, spend_point and
 * sale, all strings with plain getters and setters.
 */
package com.branelix.youpin.bean;

public class IntegralCashGoodsListBean {
    private String id;
    private String name;
    private String img;
    /**
     * point_price and spend_point are separate strings with no relation enforced, and both must be
     * parsed before any arithmetic.
     */
    private String point_price;
    private String spend_point;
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

    public String getPoint_price() {
        return point_price;
    }

    public void setPoint_price(String point_price) {
        this.point_price = point_price;
    }

    public String getSpend_point() {
        return spend_point;
    }

    public void setSpend_point(String spend_point) {
        this.spend_point = spend_point;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }
}
