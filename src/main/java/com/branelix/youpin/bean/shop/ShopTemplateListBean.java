/*
 * Wraps a list of template rows, each with a title and an img value, both text. The list and every
 * field are null until their setters run.
 */
package com.branelix.youpin.bean.shop;

import java.util.List;

/** 店铺模板列表 */
public class ShopTemplateListBean {

    /**
     * Stored and returned as the same reference, so changes through the getter's result show up
     * here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String img;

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
