/*
 * Describes one managed goods item: identity, image, sell price, creation time, four level prices,
 * the names of its price template and seller category, and a nested PullSellerInfoBean. All scalar
 * values are text, stored as given. The nested bean comes from getPull_seller_info(), which
 * returns null when none was set, so reading seller_id needs a null check on the nested object
 * first.
 */
package com.branelix.youpin.bean.shop;

/** 商品管理列表项 */
public class ShopGoodsManageListBean {

    private String id;
    private String name;
    private String img;
    /**
     * sell_price is kept apart from the four level prices. No relation among them is computed or
     * checked here.
     */
    private String sell_price;
    private String create_time;
    /**
     * Level prices one to four are independent text fields. A caller comparing them numerically
     * must parse each one.
     */
    private String level_price_one;
    private String level_price_two;
    private String level_price_three;
    private String level_price_four;
    /**
     * Only the template and category names are stored, not their ids, so matching this item
     * against a template list has to compare names.
     */
    private String pricetemplate_name;
    private String seller_category_name;
    /**
     * Null unless setPull_seller_info was called. A non-null value here is the only place this
     * bean carries a seller_id.
     */
    private PullSellerInfoBean pull_seller_info;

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLevel_price_one() {
        return level_price_one;
    }

    public void setLevel_price_one(String level_price_one) {
        this.level_price_one = level_price_one;
    }

    public String getLevel_price_two() {
        return level_price_two;
    }

    public void setLevel_price_two(String level_price_two) {
        this.level_price_two = level_price_two;
    }

    public String getLevel_price_three() {
        return level_price_three;
    }

    public void setLevel_price_three(String level_price_three) {
        this.level_price_three = level_price_three;
    }

    public String getLevel_price_four() {
        return level_price_four;
    }

    public void setLevel_price_four(String level_price_four) {
        this.level_price_four = level_price_four;
    }

    public String getPricetemplate_name() {
        return pricetemplate_name;
    }

    public void setPricetemplate_name(String pricetemplate_name) {
        this.pricetemplate_name = pricetemplate_name;
    }

    public String getSeller_category_name() {
        return seller_category_name;
    }

    public void setSeller_category_name(String seller_category_name) {
        this.seller_category_name = seller_category_name;
    }

    public PullSellerInfoBean getPull_seller_info() {
        return pull_seller_info;
    }

    public void setPull_seller_info(PullSellerInfoBean pull_seller_info) {
        this.pull_seller_info = pull_seller_info;
    }

    /** 拉取商品的原店铺 */
    public static class PullSellerInfoBean {

        /**
         * The only field of the nested bean. It is text and null until set.
         */
        private String seller_id;

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }
    }
}
