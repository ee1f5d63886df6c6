package com.branelix.youpin.bean;

import java.util.List;

public class ShoppingCartBean {
    private List<CartListBean> cart_list;

    public List<CartListBean> getCart_list() {
        return cart_list;
    }

    public void setCart_list(List<CartListBean> cart_list) {
        this.cart_list = cart_list;
    }

    public static class CartListBean {
        private String id;
        private String goods_id;
        private String type;
        private int count;
        private String name;
        private String img;
        private long seller_id;
        private String true_name;
        private InfoBean info;
        private boolean goodsStatus;
        private boolean parentStatus;
        private boolean addEnable;
        private boolean reduceEnable;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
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

        public void setImg(String img) {
            this.img = img;
        }

        public long getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(long seller_id) {
            this.seller_id = seller_id;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public boolean isGoodsStatus() {
            return goodsStatus;
        }

        public void setGoodsStatus(boolean goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        public boolean isParentStatus() {
            return parentStatus;
        }

        public void setParentStatus(boolean parentStatus) {
            this.parentStatus = parentStatus;
        }

        public boolean isAddEnable() {
            return addEnable;
        }

        public void setAddEnable(boolean addEnable) {
            this.addEnable = addEnable;
        }

        public boolean isReduceEnable() {
            return reduceEnable;
        }

        public void setReduceEnable(boolean reduceEnable) {
            this.reduceEnable = reduceEnable;
        }

        public static class InfoBean {
            private String sell_price;
            private String new_spec_array;

            public String getSell_price() {
                return sell_price;
            }

            public void setSell_price(String sell_price) {
                this.sell_price = sell_price;
            }

            public String getNew_spec_array() {
                return new_spec_array;
            }

            public void setNew_spec_array(String new_spec_array) {
                this.new_spec_array = new_spec_array;
            }
        }
    }
}
