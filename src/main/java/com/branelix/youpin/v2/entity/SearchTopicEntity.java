/*
 * Topic search response: each entry is a topic word and its total.
 */
package com.branelix.youpin.v2.entity;

import java.util.List;

/** 话题搜索结果 */
public class SearchTopicEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The topic word itself, which SelectTopicEvent also carries.
         */
        private String word;
        /**
         * Count kept as text; parse before doing arithmetic.
         */
        private String total;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
