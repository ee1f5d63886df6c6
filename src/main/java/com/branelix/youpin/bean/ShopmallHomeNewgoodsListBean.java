/*
 * Wraps a list of entries under data; only getters are declared, so the class itself never assigns
 * a field.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class ShopmallHomeNewgoodsListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keyed by goods_id rather than id. The sale count and both prices are text and need parsing
     * before any arithmetic.
     */
    public static class DataBean {
        private String goods_id;
        private String name;
        private String img;
        private String sell_price;
        private String market_price;
        private String sale;

        public String getGoods_id() {
            return goods_id;
        }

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

        public String getSale() {
            return sale;
        }
    }
}
