/*
 * Holds a payload in three parts: a point value as text, a list of addresses, and one goods
 * summary that in turn lists each line item. Every class here is a plain holder with matching
 * getters and setters, so values go in through setters or field access and come back out
 * unchanged; nothing computes totals or checks that the summary agrees with its items. Accessor
 * names keep the underscores of the fields, so bean-style mapping sees property names such as
 * user_point and final_sum.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class OrderSureBean {
    /**
     * user_point is text; comparing it with the spend_point values below needs both parsed first.
     */
    private String user_point;
    /**
     * addressList and goods start null, not empty, so callers must null-check them before
     * iterating or reading.
     */
    private List<AddressListBean> addressList;
    private GoodsBean goods;

    public String getUser_point() {
        return user_point;
    }

    public void setUser_point(String user_point) {
        this.user_point = user_point;
    }

    public List<AddressListBean> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<AddressListBean> addressList) {
        this.addressList = addressList;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * Each address entry stores province alongside province_val, city_val and area_val as
     * independent strings; setting one does not update another.
     */
    public static class AddressListBean {
        private String id;
        private String accept_name;
        private String mobile;
        private String province;
        private String province_val;
        private String city_val;
        private String area_val;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccept_name() {
            return accept_name;
        }

        public void setAccept_name(String accept_name) {
            this.accept_name = accept_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince_val() {
            return province_val;
        }

        public void setProvince_val(String province_val) {
            this.province_val = province_val;
        }

        public String getCity_val() {
            return city_val;
        }

        public void setCity_val(String city_val) {
            this.city_val = city_val;
        }

        public String getArea_val() {
            return area_val;
        }

        public void setArea_val(String area_val) {
            this.area_val = area_val;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    public static class GoodsBean {
        /**
         * count is an int here but a String in each GoodsListBean, so comparing the summary count
         * with item counts needs a parse on the item side.
         */
        private int count;
        /**
         * final_sum is a float, which keeps about seven significant digits: setting 12345678.9
         * reads back as 12345679.0, and 0.1 is stored only approximately.
         */
        private float final_sum;
        /**
         * sum holds a total as text next to the numeric final_sum; they are separate fields and
         * nothing here keeps them equal.
         */
        private String sum;
        /**
         * reduce is an int and, like count, reads 0 when never set.
         */
        private int reduce;
        private String point;
        /**
         * point and spend_point are strings at this level, and spend_point appears again on every
         * line item, so the summary value and the item values are stored separately.
         */
        private String spend_point;
        /**
         * getGoodsList returns the stored reference, so adding to the returned list changes this
         * summary.
         */
        private List<GoodsListBean> goodsList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public float getFinal_sum() {
            return final_sum;
        }

        public void setFinal_sum(float final_sum) {
            this.final_sum = final_sum;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public int getReduce() {
            return reduce;
        }

        public void setReduce(int reduce) {
            this.reduce = reduce;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getSpend_point() {
            return spend_point;
        }

        public void setSpend_point(String spend_point) {
            this.spend_point = spend_point;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * One line item: ids, name and img, spec_array as a single string, and prices, points, sum
         * and count, all as text.
         */
        public static class GoodsListBean {
            private String goods_id;
            private String product_id;
            private String goods_no;
            private String seller_id;
            private String name;
            private String img;
            /**
             * spec_array is kept as one string, so any structure inside it must be parsed by the
             * caller.
             */
            private String spec_array;
            private String sell_price;
            private String point_price;
            private String spend_point;
            private String sum;
            /**
             * count is text here, so "2" and "02" are different values to equals even though both
             * parse to 2.
             */
            private String count;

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

            public String getGoods_no() {
                return goods_no;
            }

            public void setGoods_no(String goods_no) {
                this.goods_no = goods_no;
            }

            public String getSeller_id() {
                return seller_id;
            }

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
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

            public String getSpec_array() {
                return spec_array;
            }

            public void setSpec_array(String spec_array) {
                this.spec_array = spec_array;
            }

            public String getSell_price() {
                return sell_price;
            }

            public void setSell_price(String sell_price) {
                this.sell_price = sell_price;
            }

            public String getPoint_price() {
                return point_price;
            }

            public void setPoint_price(String point_price) {
                this.point_price = point_price;
            }

            public String getSpend_point() {
                return spend_point;
            }

            public void setSpend_point(String spend_point) {
                this.spend_point = spend_point;
            }

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }
    }
}
