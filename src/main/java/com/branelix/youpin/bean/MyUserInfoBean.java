/*
 * Wraps a single DataBean under data; nothing in either class assigns the private fields, so every
 * getter returns null until something fills them by reflection.
 */
package com.branelix.youpin.bean;

public class MyUserInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tpw;
        private String head_ico;
        private String true_name;
        private String point;
        private String balance;

        public String getTpw() {
            return tpw;
        }

        public String getHead_ico() {
            return head_ico;
        }

        public String getTrue_name() {
            return true_name;
        }

        public String getPoint() {
            return point;
        }

        public String getBalance() {
            return balance;
        }
    }
}
