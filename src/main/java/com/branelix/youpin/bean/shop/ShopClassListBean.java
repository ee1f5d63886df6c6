/*
 * The outer type has no members of its own and only scopes DataBean, a category row with an id, a
 * name and a select flag.
 */
package com.branelix.youpin.bean.shop;

/** 店铺分类列表 */
public class ShopClassListBean {

    /** 店铺分类；select 只在本地使用 */
    public static class DataBean {

        private String id;
        private String name;
        /**
         * A primitive boolean, so it starts false and never reads as null. Toggling it changes
         * only this in-memory object.
         */
        private boolean select;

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
