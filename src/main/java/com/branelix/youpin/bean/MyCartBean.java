/*
 * Mutable record for one cart line: id, goods_id, type, an int count, name, image, price and sku
 * strings, and three booleans for goods status and for whether add and reduce are enabled.
 */
package com.branelix.youpin.bean;

public class MyCartBean {
    private String id;
    private String goods_id;
    private String type;
    /**
     * The only numeric field; it starts at 0, and setCount accepts any int, negatives included,
     * because nothing bounds it.
     */
    private int count;
    private String name;
    private String img;
    /**
     * Price is a string, so a line total such as 3 times 12.50 giving 37.50 needs the caller to
     * parse it and multiply by count.
     */
    private String sell_price;
    private String sku;
    /**
     * Starts false, like the other two booleans, until it is set.
     */
    private boolean goodsStatus;
    /**
     * addEnable and reduceEnable are stored apart from count, so setting count to 1 does not turn
     * reduceEnable off; callers must keep them in step.
     */
    private boolean addEnable;
    private boolean reduceEnable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public boolean isGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(boolean goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public boolean isAddEnable() {
        return addEnable;
    }

    public void setAddEnable(boolean addEnable) {
        this.addEnable = addEnable;
    }

    public boolean isReduceEnable() {
        return reduceEnable;
    }

    public void setReduceEnable(boolean reduceEnable) {
        this.reduceEnable = reduceEnable;
    }
}
