/*
 * Holds one order's detail as nested plain objects: a single OrderInfoBean with its FreightBean,
 * lists of goods and refund entries, the member and seller profiles, and three loose strings.
 * Nothing here computes anything, and each getter returns what its setter last stored, which is
 * null for unset objects and strings and 0 for the int. GoodsInfoBean is the only part that can
 * travel between Android components; it writes a fixed field order into a Parcel and reads it back
 * in the same order. MemberRowBean extends SellerUserInfoBean, so the member and the seller share
 * the name and head image fields, and only the member adds a mobile.
 */
package com.branelix.youpin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.branelix.youpin.bean.shop.OrderListBean;

import java.util.List;

/**
 * All eight fields start null and nothing in this class fills them, so callers must null-check
 * order_info, goods_info and the other parts before reading nested values.
 */
public class ShopOrderDetailBean {
    private OrderInfoBean order_info;
    private List<GoodsInfoBean> goods_info;
    /**
     * Each refund entry carries only an id. The field name is camelCase while most neighbours are
     * snake_case, and its accessors follow that spelling.
     */
    private List<RefundInfoBean> refundInfo;
    /**
     * Typed as MemberRowBean, so it exposes head_ico and true_name from SellerUserInfoBean plus
     * its own mobile.
     */
    private MemberRowBean memberRow;
    private SellerUserInfoBean seller_user_info;
    /**
     * Kept beside seller_user_info rather than inside it, because SellerUserInfoBean has no mobile
     * field.
     */
    private String seller_mobile;
    /**
     * This field and is_pull_order are plain strings, not booleans, so callers compare the text
     * themselves; null means the value was never set.
     */
    private String is_oper_permission;
    private String is_pull_order;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public List<GoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(List<GoodsInfoBean> goods_info) {
        this.goods_info = goods_info;
    }

    public List<RefundInfoBean> getRefundInfo() {
        return refundInfo;
    }

    public void setRefundInfo(List<RefundInfoBean> refundInfo) {
        this.refundInfo = refundInfo;
    }

    public MemberRowBean getMemberRow() {
        return memberRow;
    }

    public void setMemberRow(MemberRowBean memberRow) {
        this.memberRow = memberRow;
    }

    public SellerUserInfoBean getSeller_user_info() {
        return seller_user_info;
    }

    public void setSeller_user_info(SellerUserInfoBean seller_user_info) {
        this.seller_user_info = seller_user_info;
    }

    public String getSeller_mobile() {
        return seller_mobile;
    }

    public void setSeller_mobile(String seller_mobile) {
        this.seller_mobile = seller_mobile;
    }

    public String getIs_oper_permission() {
        return is_oper_permission;
    }

    public void setIs_oper_permission(String is_oper_permission) {
        this.is_oper_permission = is_oper_permission;
    }

    public String getIs_pull_order() {
        return is_pull_order;
    }

    public void setIs_pull_order(String is_pull_order) {
        this.is_pull_order = is_pull_order;
    }

    /**
     * Order header. Every value except is_refund is a string, including times and amounts, so any
     * sorting or arithmetic needs parsing by the caller, and the caller must handle null or
     * non-numeric text.
     */
    public static class OrderInfoBean {
        private String order_no;
        private String status;
        private String type;
        private String user_id;
        private String seller_id;
        private String accept_name;
        private String telphone;
        private String province_str;
        private String city_str;
        private String area_str;
        private String address;
        private String create_time;
        private String pay_time;
        private String send_time;
        private String limit_time;
        /**
         * order_amount, real_amount and real_freight are separate text values; nothing here checks
         * that they add up or derives one from another.
         */
        private String order_amount;
        private String real_amount;
        private String real_freight;
        private String point;
        private String distribution_status;
        /**
         * The only int in this bean, so it defaults to 0 when unset, whereas string fields such as
         * isEvaluate default to null.
         */
        private int is_refund;
        private String isEvaluate;
        /**
         * Null when unset, so getFreight().getFreight_name() needs a guard.
         */
        private FreightBean freight;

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

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getAccept_name() {
            return accept_name;
        }

        public void setAccept_name(String accept_name) {
            this.accept_name = accept_name;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getProvince_str() {
            return province_str;
        }

        public void setProvince_str(String province_str) {
            this.province_str = province_str;
        }

        public String getCity_str() {
            return city_str;
        }

        public void setCity_str(String city_str) {
            this.city_str = city_str;
        }

        public String getArea_str() {
            return area_str;
        }

        public void setArea_str(String area_str) {
            this.area_str = area_str;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(String limit_time) {
            this.limit_time = limit_time;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(String real_amount) {
            this.real_amount = real_amount;
        }

        public String getReal_freight() {
            return real_freight;
        }

        public void setReal_freight(String real_freight) {
            this.real_freight = real_freight;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getDistribution_status() {
            return distribution_status;
        }

        public void setDistribution_status(String distribution_status) {
            this.distribution_status = distribution_status;
        }

        public int getIs_refund() {
            return is_refund;
        }

        public void setIs_refund(int is_refund) {
            this.is_refund = is_refund;
        }

        public String getIsEvaluate() {
            return isEvaluate;
        }

        public void setIsEvaluate(String isEvaluate) {
            this.isEvaluate = isEvaluate;
        }

        public FreightBean getFreight() {
            return freight;
        }

        public void setFreight(FreightBean freight) {
            this.freight = freight;
        }

        public static class FreightBean {
            private String freight_name;
            private String delivery_code;

            public String getFreight_name() {
                return freight_name;
            }

            public void setFreight_name(String freight_name) {
                this.freight_name = freight_name;
            }

            public String getDelivery_code() {
                return delivery_code;
            }

            public void setDelivery_code(String delivery_code) {
                this.delivery_code = delivery_code;
            }
        }
    }

    /**
     * 订单商品（和订单列表的商品行一样），再加 id 和退款页的选中状态
     */
    public static class GoodsInfoBean extends OrderListBean.GoodsDetailBean implements Parcelable {
        /**
         * This class's own id, separate from the goods_id held by the parent class; both are
         * written to the parcel.
         */
        private String id;
        /**
         * False by default; it changes only through setSelect or when an instance is read from a
         * parcel.
         */
        private boolean select;

        /**
         * Must be declared explicitly, because declaring the Parcel constructor removes the
         * implicit no-argument one.
         */
        public GoodsInfoBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: id, goods_id, name, img,
         * value, goods_price, goods_nums, then the flag byte. Adding or reordering a field on only
         * one side shifts every later read. Parent state not listed here is whatever the parent's
         * no-argument constructor leaves, because super() runs implicitly first.
         */
        protected GoodsInfoBean(Parcel in) {
            id = in.readString();
            setGoods_id(in.readString());
            setName(in.readString());
            setImg(in.readString());
            setValue(in.readString());
            setGoods_price(in.readString());
            setGoods_nums(in.readString());
            // Any nonzero byte reads back as true; writeToParcel writes only 1 or 0.
            select = in.readByte() != 0;
        }

        /**
         * Writes seven strings and one byte and ignores the flags argument. Parcel.writeString
         * accepts null, and readString returns it as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(getGoods_id());
            dest.writeString(getName());
            dest.writeString(getImg());
            dest.writeString(getValue());
            dest.writeString(getGoods_price());
            dest.writeString(getGoods_nums());
            // Stored as a single byte, 1 for selected and 0 otherwise, to match the != 0 test on
            // read.
            dest.writeByte(select ? (byte) 1 : (byte) 0);
        }

        /**
         * 0 declares that the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static CREATOR field by name when unparceling, so its name and
         * type must stay as they are. createFromParcel delegates to the Parcel constructor, and
         * newArray returns an array of nulls.
         */
        public static final Creator<GoodsInfoBean> CREATOR = new Creator<GoodsInfoBean>() {
            @Override
            public GoodsInfoBean createFromParcel(Parcel in) {
                return new GoodsInfoBean(in);
            }

            @Override
            public GoodsInfoBean[] newArray(int size) {
                return new GoodsInfoBean[size];
            }
        };
    }

    public static class RefundInfoBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Adds a mobile to the shared name and head image fields, and can be passed wherever a
     * SellerUserInfoBean is expected.
     */
    public static class MemberRowBean extends SellerUserInfoBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * A base profile with two text fields. It is also the parent of MemberRowBean, so a field
     * added here appears in both.
     */
    public static class SellerUserInfoBean {
        private String head_ico;
        private String true_name;

        public String getHead_ico() {
            return head_ico;
        }

        public void setHead_ico(String head_ico) {
            this.head_ico = head_ico;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }
    }
}
