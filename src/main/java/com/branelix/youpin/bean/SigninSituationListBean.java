/*
 * Wraps a single DataBean under data, not a list as in the other wrapper beans.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class SigninSituationListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * day and is_sign are ints and default to 0 when unset, while miss_day is text and
         * defaults to null.
         */
        private int day;
        private int is_sign;
        private String miss_day;
        /**
         * The only field with a setter, so callers can replace the list; each entry holds one
         * day_num string.
         */
        private List<SignListBean> sign_list;

        public int getDay() {
            return day;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public String getMiss_day() {
            return miss_day;
        }

        public List<SignListBean> getSign_list() {
            return sign_list;
        }

        public void setSign_list(List<SignListBean> sign_list) {
            this.sign_list = sign_list;
        }

        public static class SignListBean {
            private String day_num;

            public String getDay_num() {
                return day_num;
            }

            public void setDay_num(String day_num) {
                this.day_num = day_num;
            }
        }
    }
}
