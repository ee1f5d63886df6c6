/*
 * Holds one goods detail record: an outer wrapper whose only content is a nested DataBean with
 * name, image, two prices, stock count and content text, all read-only through getters.
 */
package com.branelix.youpin.bean;

public class GoodsDetailsBean {
    /**
     * Stays null unless assigned reflectively, because no constructor or setter assigns it, so
     * callers of getData must check for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Prices and stock are kept as strings, so any arithmetic or comparison needs the caller to
     * parse them first.
     */
    public static class DataBean {
        private String name;
        private String img;
        private String sell_price;
        private String market_price;
        private String store_nums;
        private String content;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getStore_nums() {
            return store_nums;
        }

        public String getContent() {
            return content;
        }
    }
}
