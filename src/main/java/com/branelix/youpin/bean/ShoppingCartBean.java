/*
 * Holds the cart as one flat list of CartListBean rows, each a MyCartBean row extended with seller
 * data, an info object and a parentStatus flag. Only storage happens here; no grouping of rows by
 * seller_id takes place in this class.
 */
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

    /**
     * 购物车一行（cart_list 的行）再加上卖家和 info
     */
    public static class CartListBean extends MyCartBean {
        /**
         * A long that defaults to 0 when unset. OrderInfoBean keeps its seller id as a String, so
         * comparing the two needs a conversion.
         */
        private long seller_id;
        private String true_name;
        /**
         * Null when unset; its sell_price and new_spec_array are both plain text.
         */
        private InfoBean info;
        /**
         * A flag held per row, false by default; nothing in this class ties it to other rows.
         */
        private boolean parentStatus;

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

        public boolean isParentStatus() {
            return parentStatus;
        }

        public void setParentStatus(boolean parentStatus) {
            this.parentStatus = parentStatus;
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
