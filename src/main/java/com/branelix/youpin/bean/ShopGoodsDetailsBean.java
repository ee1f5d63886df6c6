/*
 * Holds one goods item in three parts: a form of descriptive fields, a photo list and a product
 * list. All of them are static nested holders with plain getters and setters, so data passes
 * through unchanged and nothing ties photos or products back to the form.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class ShopGoodsDetailsBean {
    private FormBean form;
    /**
     * goods_photo and product start null rather than empty, so iterating them needs a null check
     * first.
     */
    private List<GoodsPhotoBean> goods_photo;
    private List<ProductBean> product;

    public FormBean getForm() {
        return form;
    }

    public void setForm(FormBean form) {
        this.form = form;
    }

    public List<GoodsPhotoBean> getGoods_photo() {
        return goods_photo;
    }

    public void setGoods_photo(List<GoodsPhotoBean> goods_photo) {
        this.goods_photo = goods_photo;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    /**
     * Every form field, including goods_freight, model_id and sync_social_circles, is a string, so
     * any numeric or boolean reading of them requires parsing by the caller.
     */
    public static class FormBean {
        private String name;
        private String description;
        private String goods_freight;
        private String model_id;
        private String pricetemplate_id;
        private String sync_social_circles;
        private String video_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGoods_freight() {
            return goods_freight;
        }

        public void setGoods_freight(String goods_freight) {
            this.goods_freight = goods_freight;
        }

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getPricetemplate_id() {
            return pricetemplate_id;
        }

        public void setPricetemplate_id(String pricetemplate_id) {
            this.pricetemplate_id = pricetemplate_id;
        }

        public String getSync_social_circles() {
            return sync_social_circles;
        }

        public void setSync_social_circles(String sync_social_circles) {
            this.sync_social_circles = sync_social_circles;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }

    /**
     * Each photo entry wraps a single img string, so a list of them is a list of img strings with
     * one extra object per item.
     */
    public static class GoodsPhotoBean {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Each product entry keeps only an id; no other product values are held here.
     */
    public static class ProductBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
