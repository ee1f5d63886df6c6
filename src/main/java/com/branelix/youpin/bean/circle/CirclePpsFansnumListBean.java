/*
 * Wraps one DataBean that splits fans into two lists, bd_list and zt_list. Both row types hold the
 * same two text fields, name and create_time. getData() must be non-null before either list can be
 * read, and each list is null until its setter runs. Keeping two row classes makes the two lists
 * distinct types.
 */
package com.branelix.youpin.bean.circle;

import java.util.List;

/** 粉丝列表 */
public class CirclePpsFansnumListBean {

    /**
     * A single object rather than a list, unlike CirclePllmsFansnumListBean, so the two beans
     * expect different shapes for data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The two lists are independent, and nothing here stops the same name from appearing in
         * both.
         */
        private List<BdListBean> bd_list;
        private List<ZtListBean> zt_list;

        public List<BdListBean> getBd_list() {
            return bd_list;
        }

        public void setBd_list(List<BdListBean> bd_list) {
            this.bd_list = bd_list;
        }

        public List<ZtListBean> getZt_list() {
            return zt_list;
        }

        public void setZt_list(List<ZtListBean> zt_list) {
            this.zt_list = zt_list;
        }

        /** 绑定粉丝 */
        public static class BdListBean {

            private String name;
            /**
             * create_time is text and is not parsed here. Sorting by it compares strings unless
             * the caller converts it.
             */
            private String create_time;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }

        /** 直推（购买）粉丝 */
        public static class ZtListBean {

            private String name;
            private String create_time;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
