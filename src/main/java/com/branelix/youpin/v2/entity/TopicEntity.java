/*
 * Topic list response with a return code and a list of topics.
 */
package com.branelix.youpin.v2.entity;

import java.io.Serializable;
import java.util.List;

/** 话题列表 */
public class TopicEntity {

    /**
     * Return code kept as text; nothing here interprets it.
     */
    private String return_code;
    private List<DataBean> data;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Entries are Serializable so one can go into an Intent or Bundle; the outer entity is not.
     */
    public static class DataBean implements Serializable {

        private String id;
        /**
         * Topic word, separate from the display title.
         */
        private String word;
        private String title;
        /**
         * Image address or path as returned.
         */
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
