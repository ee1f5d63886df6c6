/*
 * Models an after-sale record that holds a list of goods lines, each of which holds one nested
 * goods detail, so it can cross Android component boundaries through a Parcel. Writing starts at
 * the outer writeToParcel, which writes the scalar fields and then the list; each list element
 * writes itself the same way, and each element writes its nested detail in turn. Reading reverses
 * this through the protected Parcel constructors, which the static CREATOR fields invoke. A Parcel
 * stores values without names, so at every level the read order must match the write order
 * exactly. No value is parsed or checked here: amounts, prices, counts and times all stay Strings.
 */
package com.branelix.youpin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleBean implements Parcelable {

    /**
     * Every scalar field is a String holding the value as received, including the amount and time
     * fields; any numeric or date handling happens outside this class.
     */
    private String id;
    private String order_no;
    private String order_id;
    private String user_id;
    private String amount;
    private String time;
    private String admin_id;
    private String pay_status;
    private String content;
    private String dispose_time;
    private String dispose_idea;
    private String if_del;
    private String order_goods_id;
    private String seller_id;
    private String way;
    private String trade_no;
    private String img_list;
    private String user_freight_id;
    private String user_delivery_code;
    private String user_send_time;
    private String _hash;
    /**
     * Element type is the nested GoodsInfoBean, so parcelling the list sends each element through
     * that class's own writeToParcel.
     */
    private List<GoodsInfoBean> goods_info;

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

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDispose_time() {
        return dispose_time;
    }

    public void setDispose_time(String dispose_time) {
        this.dispose_time = dispose_time;
    }

    public String getDispose_idea() {
        return dispose_idea;
    }

    public void setDispose_idea(String dispose_idea) {
        this.dispose_idea = dispose_idea;
    }

    public String getIf_del() {
        return if_del;
    }

    public void setIf_del(String if_del) {
        this.if_del = if_del;
    }

    public String getOrder_goods_id() {
        return order_goods_id;
    }

    public void setOrder_goods_id(String order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getImg_list() {
        return img_list;
    }

    public void setImg_list(String img_list) {
        this.img_list = img_list;
    }

    public String getUser_freight_id() {
        return user_freight_id;
    }

    public void setUser_freight_id(String user_freight_id) {
        this.user_freight_id = user_freight_id;
    }

    public String getUser_delivery_code() {
        return user_delivery_code;
    }

    public void setUser_delivery_code(String user_delivery_code) {
        this.user_delivery_code = user_delivery_code;
    }

    public String getUser_send_time() {
        return user_send_time;
    }

    public void setUser_send_time(String user_send_time) {
        this.user_send_time = user_send_time;
    }

    public String get_hash() {
        return _hash;
    }

    public void set_hash(String _hash) {
        this._hash = _hash;
    }

    /**
     * Returns the field itself, so a caller that edits the returned list changes this bean's
     * contents.
     */
    public List<GoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(List<GoodsInfoBean> goods_info) {
        this.goods_info = goods_info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.order_no);
        dest.writeString(this.order_id);
        dest.writeString(this.user_id);
        dest.writeString(this.amount);
        dest.writeString(this.time);
        dest.writeString(this.admin_id);
        dest.writeString(this.pay_status);
        dest.writeString(this.content);
        dest.writeString(this.dispose_time);
        dest.writeString(this.dispose_idea);
        dest.writeString(this.if_del);
        dest.writeString(this.order_goods_id);
        dest.writeString(this.seller_id);
        dest.writeString(this.way);
        dest.writeString(this.trade_no);
        dest.writeString(this.img_list);
        dest.writeString(this.user_freight_id);
        dest.writeString(this.user_delivery_code);
        dest.writeString(this.user_send_time);
        dest.writeString(this._hash);
        // writeList stores the element count and then each element by value; for a Parcelable
        // element that means its class name followed by the fields it writes itself.
        dest.writeList(this.goods_info);
    }

    /**
     * Needed for building an empty bean to fill through setters, because declaring the Parcel
     * constructor removes Java's implicit no-argument constructor.
     */
    public AfterSaleBean() {
    }

    /**
     * Reads in the same order writeToParcel wrote; it is protected, so outside code rebuilds
     * instances through CREATOR rather than calling it directly.
     */
    protected AfterSaleBean(Parcel in) {
        this.id = in.readString();
        this.order_no = in.readString();
        this.order_id = in.readString();
        this.user_id = in.readString();
        this.amount = in.readString();
        this.time = in.readString();
        this.admin_id = in.readString();
        this.pay_status = in.readString();
        this.content = in.readString();
        this.dispose_time = in.readString();
        this.dispose_idea = in.readString();
        this.if_del = in.readString();
        this.order_goods_id = in.readString();
        this.seller_id = in.readString();
        this.way = in.readString();
        this.trade_no = in.readString();
        this.img_list = in.readString();
        this.user_freight_id = in.readString();
        this.user_delivery_code = in.readString();
        this.user_send_time = in.readString();
        this._hash = in.readString();
        // The list is created here because readList appends into a list it is given rather than
        // returning a new one; the restored bean therefore holds a new ArrayList, not the list
        // instance that was written.
        this.goods_info = new ArrayList<GoodsInfoBean>();
        // The class loader lets readList resolve the class name stored for each element to
        // GoodsInfoBean and its CREATOR.
        in.readList(this.goods_info, GoodsInfoBean.class.getClassLoader());
    }

    /**
     * Android looks up a public static field named CREATOR on a Parcelable to rebuild it, so this
     * field must keep that name and remain public, static and final.
     */
    public static final Creator<AfterSaleBean> CREATOR = new Creator<AfterSaleBean>() {
        @Override
        public AfterSaleBean createFromParcel(Parcel source) {
            return new AfterSaleBean(source);
        }

        @Override
        public AfterSaleBean[] newArray(int size) {
            return new AfterSaleBean[size];
        }
    };

    /**
     * Zero tells the framework that the contents include no file descriptors needing special
     * handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One goods line of the after-sale record, parcelled as ten Strings, then the nested goods
     * detail, then three more Strings, in field order.
     */
    public static class GoodsInfoBean implements Parcelable {

        private String id;
        private String order_id;
        private String goods_id;
        private String img;
        private String product_id;
        /**
         * Prices, counts and weight are Strings, so no arithmetic or rounding happens in this
         * class.
         */
        private String goods_price;
        private String yj_price;
        private String real_price;
        private String goods_nums;
        private String goods_weight;
        /**
         * An object rather than a String, so it is parcelled with writeParcelable and read back
         * with readParcelable instead of the String calls.
         */
        private GoodsArrayBean goods_array;
        private String is_send;
        private String delivery_id;
        private String seller_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getYj_price() {
            return yj_price;
        }

        public void setYj_price(String yj_price) {
            this.yj_price = yj_price;
        }

        public String getReal_price() {
            return real_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }

        public String getGoods_nums() {
            return goods_nums;
        }

        public void setGoods_nums(String goods_nums) {
            this.goods_nums = goods_nums;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public void setGoods_weight(String goods_weight) {
            this.goods_weight = goods_weight;
        }

        public GoodsArrayBean getGoods_array() {
            return goods_array;
        }

        public void setGoods_array(GoodsArrayBean goods_array) {
            this.goods_array = goods_array;
        }

        public String getIs_send() {
            return is_send;
        }

        public void setIs_send(String is_send) {
            this.is_send = is_send;
        }

        public String getDelivery_id() {
            return delivery_id;
        }

        public void setDelivery_id(String delivery_id) {
            this.delivery_id = delivery_id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        /**
         * The nested goods detail: three Strings parcelled as name, goodsno and value, in that
         * order.
         */
        public static class GoodsArrayBean implements Parcelable {

            private String name;
            private String goodsno;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGoodsno() {
                return goodsno;
            }

            public void setGoodsno(String goodsno) {
                this.goodsno = goodsno;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.goodsno);
                dest.writeString(this.value);
            }

            public GoodsArrayBean() {
            }

            protected GoodsArrayBean(Parcel in) {
                this.name = in.readString();
                this.goodsno = in.readString();
                this.value = in.readString();
            }

            /**
             * readParcelable in GoodsInfoBean's Parcel constructor reaches this CREATOR once it
             * resolves the stored class name.
             */
            public static final Creator<GoodsArrayBean> CREATOR = new Creator<GoodsArrayBean>() {
                @Override
                public GoodsArrayBean createFromParcel(Parcel source) {
                    return new GoodsArrayBean(source);
                }

                @Override
                public GoodsArrayBean[] newArray(int size) {
                    return new GoodsArrayBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.order_id);
            dest.writeString(this.goods_id);
            dest.writeString(this.img);
            dest.writeString(this.product_id);
            dest.writeString(this.goods_price);
            dest.writeString(this.yj_price);
            dest.writeString(this.real_price);
            dest.writeString(this.goods_nums);
            dest.writeString(this.goods_weight);
            // writeParcelable stores the class name before the object's fields, and stores only a
            // null marker when goods_array is null; readParcelable then returns null.
            dest.writeParcelable(this.goods_array, flags);
            dest.writeString(this.is_send);
            dest.writeString(this.delivery_id);
            dest.writeString(this.seller_id);
        }

        public GoodsInfoBean() {
        }

        /**
         * Mirrors writeToParcel step for step; a mismatch here would misalign every field after
         * it.
         */
        protected GoodsInfoBean(Parcel in) {
            this.id = in.readString();
            this.order_id = in.readString();
            this.goods_id = in.readString();
            this.img = in.readString();
            this.product_id = in.readString();
            this.goods_price = in.readString();
            this.yj_price = in.readString();
            this.real_price = in.readString();
            this.goods_nums = in.readString();
            this.goods_weight = in.readString();
            // The loader is what resolves the stored class name to GoodsArrayBean so its CREATOR
            // can build the object.
            this.goods_array = in.readParcelable(GoodsArrayBean.class.getClassLoader());
            this.is_send = in.readString();
            this.delivery_id = in.readString();
            this.seller_id = in.readString();
        }

        /**
         * When the outer bean's constructor calls readList, that call reaches this CREATOR for
         * each goods_info element.
         */
        public static final Creator<GoodsInfoBean> CREATOR = new Creator<GoodsInfoBean>() {
            @Override
            public GoodsInfoBean createFromParcel(Parcel source) {
                return new GoodsInfoBean(source);
            }

            @Override
            public GoodsInfoBean[] newArray(int size) {
                return new GoodsInfoBean[size];
            }
        };
    }


}
