/*
 * Wraps one DataBean holding a goods_count total and a goods_list of name and sale rows, all as
 * text. Readers go through getData() and then getGoods_list(), checking each for null, since
 * nothing is filled in until its setter runs.
 */
package com.branelix.youpin.bean.circle;

import java.util.List;

/** 商品总数量列表 */
public class CirclePpsGoodsznumListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * goods_count is stored apart from goods_list and is not computed from the list size, so a
         * list of 3 rows can sit beside any count.
         */
        private String goods_count;
        private List<GoodsListBean> goods_list;

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class GoodsListBean {

            private String name;
            /**
             * sale is text. Summing sales means parsing each row, and a null or non-numeric entry
             * makes the parse throw.
             */
            private String sale;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSale() {
                return sale;
            }

            public void setSale(String sale) {
                this.sale = sale;
            }
        }
    }
}
