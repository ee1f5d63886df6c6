/*
 * Wraps a list of entries under data. No setters are declared, so from outside the values can only
 * be read.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class ShopmallHomePintuanListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each entry carries two prices (price and sell_price), two counts (num and assemble_num) and
     * last_time, all as strings. Nothing here relates them, so a count must be parsed before
     * arithmetic.
     */
    public static class DataBean {
        private String gid;
        private String name;
        private String gg_img;
        private String price;
        private String sell_price;
        private String num;
        private String assemble_num;
        private String last_time;

        public String getGid() {
            return gid;
        }

        public String getName() {
            return name;
        }

        public String getGg_img() {
            return gg_img;
        }

        public String getPrice() {
            return price;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getNum() {
            return num;
        }

        public String getAssemble_num() {
            return assemble_num;
        }

        public String getLast_time() {
            return last_time;
        }
    }
}
