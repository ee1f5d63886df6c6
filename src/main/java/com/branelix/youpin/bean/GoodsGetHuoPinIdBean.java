/*
 * Wraps one DataBean carrying an id with its stock count and two prices, all read-only strings
 * with no setters, so every value stays null unless assigned reflectively.
 */
package com.branelix.youpin.bean;

public class GoodsGetHuoPinIdBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String store_nums;
        private String market_price;
        private String sell_price;

        public String getId() {
            return id;
        }

        public String getStore_nums() {
            return store_nums;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getSell_price() {
            return sell_price;
        }
    }
}
