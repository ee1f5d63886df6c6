/*
 * Mutable record of one entry in a points-spending history: order number, time, points spent,
 * image, and a nested Goods_arrayBean that carries only the goods name.
 */
package com.branelix.youpin.bean;

public class IntegralcashDuihuanjiluListBean {
    private String order_no;
    private String time;
    private String spend_point;
    private String img;
    /**
     * Holds one Goods_arrayBean object, not a list, and stays null until set, so calling
     * getGoods_array().getName() needs a null check first.
     */
    private Goods_arrayBean goods_array;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSpend_point() {
        return spend_point;
    }

    public void setSpend_point(String spend_point) {
        this.spend_point = spend_point;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Goods_arrayBean getGoods_array() {
        return goods_array;
    }

    public void setGoods_array(Goods_arrayBean goods_array) {
        this.goods_array = goods_array;
    }

    /**
     * Holds only the goods name.
     */
    public static class Goods_arrayBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
