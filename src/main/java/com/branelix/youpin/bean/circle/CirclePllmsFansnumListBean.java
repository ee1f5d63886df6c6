/*
 * Holds a list of rows, each pairing a true_name with an fssl value kept as text. Unlike
 * CirclePllmsBrandnumListBean rows, these have no goods_count or zsy.
 */
package com.branelix.youpin.bean.circle;

import java.util.List;

/** 粉丝数量列表 */
public class CirclePllmsFansnumListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both fields are null until set, and an fssl used as a count must be parsed first.
         */
        private String true_name;
        private String fssl;

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public String getFssl() {
            return fssl;
        }

        public void setFssl(String fssl) {
            this.fssl = fssl;
        }
    }
}
