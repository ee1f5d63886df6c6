/*
 * Like list response: for each entry, the user's display name, avatar and time.
 */
package com.branelix.youpin.v2.entity;

import java.util.List;

/** 点赞列表 */
public class GoodsListEntity {

    /**
     * Null until set; callers must check before iterating.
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
        private String head_ico;
        /**
         * Time kept as the raw string, unparsed.
         */
        private String addtime;

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public String getHead_ico() {
            return head_ico;
        }

        public void setHead_ico(String head_ico) {
            this.head_ico = head_ico;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
