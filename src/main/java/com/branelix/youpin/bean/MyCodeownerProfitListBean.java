/*
 * Read-only wrapper around a list of DataBean entries, each with name, image and amount strings;
 * the list stays null unless assigned reflectively, so callers of getData need a null check.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class MyCodeownerProfitListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String img;
        private String amount;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getAmount() {
            return amount;
        }
    }
}
