/*
 * Read-only wrapper around a list of DataBean entries, each with name, image and sell_price
 * strings; without setters the list stays null unless assigned reflectively, so callers of getData
 * need a null check.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class MyCodeownerGoodscodeListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String img;
        private String sell_price;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getSell_price() {
            return sell_price;
        }
    }
}
