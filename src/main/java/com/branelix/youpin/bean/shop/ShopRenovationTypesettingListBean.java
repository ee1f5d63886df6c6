/*
 * The outer type is only a namespace for DataBean, a layout option with a title and a type code,
 * both text and null until set.
 */
package com.branelix.youpin.bean.shop;

/** 店铺排版选项 */
public class ShopRenovationTypesettingListBean {

    public static class DataBean {

        private String title;
        /**
         * type is compared as text, and no fixed set of codes is enforced here.
         */
        private String type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
