/*
 * Wraps a list of membership entries under data; each entry keeps its values as strings plus an
 * int isCheck, and isCheck is the only value here with a setter.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class MyMembercenterMembersListBean {
    /**
     * data has neither a setter nor an initializer, so it stays null unless something fills the
     * private field by reflection.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String group_name;
        private String discount;
        private String time;
        private String price;
        private String end_time;
        private int isCheck;

        public String getId() {
            return id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getDiscount() {
            return discount;
        }

        public String getTime() {
            return time;
        }

        public String getPrice() {
            return price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getIsCheck() {
            return isCheck;
        }

        /**
         * isCheck is the one value callers can change after creation; it starts at 0.
         */
        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }
    }
}
