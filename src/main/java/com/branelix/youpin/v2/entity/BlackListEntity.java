/*
 * Blacklist response: a list of blocked users with their id, display name and avatar.
 */
package com.branelix.youpin.v2.entity;

import java.util.List;

/** 黑名单 */
public class BlackListEntity {

    /**
     * Null until set, and stays null if the response has no list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Id of the blocked user, kept as text.
         */
        private String touserid;
        private String true_name;
        /**
         * Avatar image address or path as returned.
         */
        private String head_ico;

        public String getTouserid() {
            return touserid;
        }

        public void setTouserid(String touserid) {
            this.touserid = touserid;
        }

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
    }
}
