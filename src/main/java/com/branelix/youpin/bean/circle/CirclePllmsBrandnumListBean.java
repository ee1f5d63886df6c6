/*
 * Holds a list of brand rows. Each row pairs a true_name with goods_count and zsy, all kept as
 * text. The outer object only wraps the list, which is null until setData runs.
 */
package com.branelix.youpin.bean.circle;

import java.util.List;

/** 品牌数量列表 */
public class CirclePllmsBrandnumListBean {

    /**
     * Rows keep the order of the list passed to setData. No sorting or de-duplication happens
     * here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String true_name;
        private String goods_count;
        private String zsy;

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getZsy() {
            return zsy;
        }

        public void setZsy(String zsy) {
            this.zsy = zsy;
        }
    }
}
