/*
 * Wraps a list of entries, each holding a content string and a type string. The data list can be
 * read here but has no setter.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class AdvertisementListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private String type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
