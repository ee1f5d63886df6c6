/*
 * Reward list response: for each entry, the giver's name, avatar and creation time.
 */
package com.branelix.youpin.v2.entity;

import java.util.List;

/** 打赏列表 */
public class GiveMoneyEntity {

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

        private String username;
        private String head_ico;
        /**
         * Creation time kept as the raw string, unparsed.
         */
        private String create_time;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHead_ico() {
            return head_ico;
        }

        public void setHead_ico(String head_ico) {
            this.head_ico = head_ico;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
