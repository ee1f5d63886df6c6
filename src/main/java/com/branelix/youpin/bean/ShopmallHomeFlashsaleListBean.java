/*
 * Wraps a list of entries under data. Only getters exist and the class never assigns its fields,
 * so every field stays null unless something sets it reflectively.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class ShopmallHomeFlashsaleListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each entry holds two image and name pairs, g_img/g_name and img/name, plus id and pid. Every
     * value, including the price and the start and end times, is text, so time comparisons need
     * parsing.
     */
    public static class DataBean {
        private String id;
        private String pid;
        private String g_img;
        private String g_name;
        private String award_value;
        private String img;
        private String name;
        private String sell_price;
        private String start_time;
        private String end_time;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getG_img() {
            return g_img;
        }

        public String getG_name() {
            return g_name;
        }

        public String getAward_value() {
            return award_value;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
