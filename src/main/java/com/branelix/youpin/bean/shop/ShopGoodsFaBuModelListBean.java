/*
 * Holds one specification row of a product being published: stock, cost, a type, and four pairs of
 * rate and price fields, all as text. Nothing here computes price1 to price4 from cost and money1
 * to money4. Whoever fills the row must set both and keep them consistent, since the setters store
 * values unchecked.
 */
package com.branelix.youpin.bean.shop;

/** 发布商品的规格行：money1-4 为模板倍率，price1-4 为算出的各级价格 */
public class ShopGoodsFaBuModelListBean {

    private String specifications;
    /**
     * store_number and cost are text, so any arithmetic on them needs parsing, which throws on
     * null or non-numeric input.
     */
    private String store_number;
    private String cost;
    private String type;
    /**
     * money1 to money4 pair by index with price1 to price4. Updating a rate does not update its
     * price.
     */
    private String money1;
    private String money2;
    private String money3;
    private String money4;
    /**
     * Each price is stored as given. A later change to cost leaves all four prices unchanged until
     * they are set again.
     */
    private String price1;
    private String price2;
    private String price3;
    private String price4;

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getStore_number() {
        return store_number;
    }

    public void setStore_number(String store_number) {
        this.store_number = store_number;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney1() {
        return money1;
    }

    public void setMoney1(String money1) {
        this.money1 = money1;
    }

    public String getMoney2() {
        return money2;
    }

    public void setMoney2(String money2) {
        this.money2 = money2;
    }

    public String getMoney3() {
        return money3;
    }

    public void setMoney3(String money3) {
        this.money3 = money3;
    }

    public String getMoney4() {
        return money4;
    }

    public void setMoney4(String money4) {
        this.money4 = money4;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getPrice3() {
        return price3;
    }

    public void setPrice3(String price3) {
        this.price3 = price3;
    }

    public String getPrice4() {
        return price4;
    }

    public void setPrice4(String price4) {
        this.price4 = price4;
    }
}
