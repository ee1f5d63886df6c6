/*
 * Mutable record for a group-booking goods entry: gid, name, image, price, market price, num and
 * assemble_num, each kept as a string with a getter and setter.
 */
package com.branelix.youpin.bean;

public class GroupBookingBean {
    private String gid;
    private String name;
    private String img;
    /**
     * price and market_price are separate strings, so a difference such as 129.00 minus 99.00
     * giving 30.00 must be computed by the caller after parsing both.
     */
    private String price;
    private String market_price;
    private String num;
    /**
     * num and assemble_num are independent strings, and no relation between them is enforced.
     */
    private String assemble_num;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAssemble_num() {
        return assemble_num;
    }

    public void setAssemble_num(String assemble_num) {
        this.assemble_num = assemble_num;
    }
}
