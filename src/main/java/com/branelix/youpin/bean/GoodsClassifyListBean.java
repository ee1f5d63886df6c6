/*
 * Wraps a list of classify entries, each holding id, name, img and visibility strings. DataBean
 * implements Serializable, so an entry can be put in an Intent or Bundle as a Serializable extra.
 * img has a getter but no setter.
 */
package com.branelix.youpin.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsClassifyListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String img;
        private String visibility;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public String getVisibility() {
            return visibility;
        }

        public void setVisibility(String visibility) {
            this.visibility = visibility;
        }
    }
}
