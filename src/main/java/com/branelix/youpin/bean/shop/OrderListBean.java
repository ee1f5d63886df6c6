/*
 * Describes one order: identifiers, status and type codes, creation time, courier fields and a
 * list of goods lines. Every value is text or a list stored exactly as set, and each getter
 * returns the same reference. Prices and quantities live on each GoodsDetailBean and no order
 * total is stored, so a caller that shows a total must compute it from the lines.
 */
package com.branelix.youpin.bean.shop;

import java.util.List;

/** 订单列表项 */
public class OrderListBean {

    /**
     * id and order_no are separate fields, and nothing here keeps them in step.
     */
    private String id;
    private String order_no;
    /**
     * status and type are free text codes. No set of allowed values is enforced here, so
     * comparisons must match the exact strings.
     */
    private String status;
    private String type;
    private String create_time;
    /**
     * courier_no and cour_type stay null until set, so a view that shows them must handle null.
     */
    private String courier_no;
    private String cour_type;
    /**
     * Order lines. The list may be null or empty, and the getter hands back the stored list
     * itself.
     */
    private List<GoodsDetailBean> goods_detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCourier_no() {
        return courier_no;
    }

    public void setCourier_no(String courier_no) {
        this.courier_no = courier_no;
    }

    public String getCour_type() {
        return cour_type;
    }

    public void setCour_type(String cour_type) {
        this.cour_type = cour_type;
    }

    public List<GoodsDetailBean> getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(List<GoodsDetailBean> goods_detail) {
        this.goods_detail = goods_detail;
    }

    /** 订单商品 */
    public static class GoodsDetailBean {

        /**
         * goods_id and product_id are stored side by side, with no link between them checked.
         */
        private String goods_id;
        private String product_id;
        private String img;
        private String name;
        private String value;
        /**
         * Price and quantity are text. A line total comes from parsing both and multiplying: for
         * example, "12.50" and "3" give 37.5. Either parse throws on null or non-numeric text.
         */
        private String goods_price;
        private String goods_nums;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_nums() {
            return goods_nums;
        }

        public void setGoods_nums(String goods_nums) {
            this.goods_nums = goods_nums;
        }
    }
}
