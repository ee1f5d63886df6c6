/*
 * Holds shop data in four parts: seller details, member info, a category list and a goods list.
 * Each part is a static nested holder with plain getters and setters. CateListBean is the only
 * part that can also be written to and rebuilt from an Android Parcel, so only category entries
 * can travel in a Bundle or Intent this way. Goods entries add two booleans, check and showTime,
 * which change only through their setters and start false.
 */
package com.branelix.youpin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopDetailsBean {
    /**
     * All four top-level fields start null, and the lists are not created empty, so callers must
     * null-check them.
     */
    private SellerInfoBean sellerInfo;
    private MemberInfoBean memberInfo;
    private List<CateListBean> cateList;
    private List<GoodsListBean> goodsList;

    public SellerInfoBean getSellerInfo() {
        return sellerInfo;
    }

    public void setSellerInfo(SellerInfoBean sellerInfo) {
        this.sellerInfo = sellerInfo;
    }

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    public List<CateListBean> getCateList() {
        return cateList;
    }

    public void setCateList(List<CateListBean> cateList) {
        this.cateList = cateList;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Seller details are ten strings, with is_testshop and shop_auth_type also kept as text, so
     * any check on them compares strings.
     */
    public static class SellerInfoBean {
        private String user_id;
        private String true_name;
        private String logo;
        private String qrcode_img;
        private String shop_desc;
        private String province;
        private String area;
        private String rand_id;
        private String shop_auth_type;
        private String is_testshop;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getQrcode_img() {
            return qrcode_img;
        }

        public void setQrcode_img(String qrcode_img) {
            this.qrcode_img = qrcode_img;
        }

        public String getShop_desc() {
            return shop_desc;
        }

        public void setShop_desc(String shop_desc) {
            this.shop_desc = shop_desc;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getRand_id() {
            return rand_id;
        }

        public void setRand_id(String rand_id) {
            this.rand_id = rand_id;
        }

        public String getShop_auth_type() {
            return shop_auth_type;
        }

        public void setShop_auth_type(String shop_auth_type) {
            this.shop_auth_type = shop_auth_type;
        }

        public String getIs_testshop() {
            return is_testshop;
        }

        public void setIs_testshop(String is_testshop) {
            this.is_testshop = is_testshop;
        }
    }

    public static class MemberInfoBean {
        /**
         * is_fav is an int and reads 0 when unset, while the member name stays a string.
         */
        private int is_fav;
        private String shopMemberName;

        public int getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(int is_fav) {
            this.is_fav = is_fav;
        }

        public String getShopMemberName() {
            return shopMemberName;
        }

        public void setShopMemberName(String shopMemberName) {
            this.shopMemberName = shopMemberName;
        }
    }

    /**
     * Category entry that Android can flatten into a Parcel and rebuild through CREATOR.
     */
    public static class CateListBean implements Parcelable {
        private String id;
        private String name;

        /**
         * The explicit no-argument constructor keeps plain construction available, because
         * declaring the Parcel constructor removes the implicit default one.
         */
        public CateListBean() {
        }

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

        /**
         * Reads the fields in the same order writeToParcel writes them, id then name; a new field
         * must be added at the same position in both places, or every later value lands in the
         * wrong field.
         */
        protected CateListBean(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        /**
         * flags is not consulted, so the output is the same for every flag value;
         * Parcel.writeString also accepts null, which reads back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

        /**
         * Returns 0 because the entry holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so
         * renaming or removing it breaks unparceling.
         */
        public static final Creator<CateListBean> CREATOR = new Creator<CateListBean>() {
            @Override
            public CateListBean createFromParcel(Parcel in) {
                return new CateListBean(in);
            }

            // newArray only sizes the array; its slots stay null until createFromParcel results
            // are stored in them.
            @Override
            public CateListBean[] newArray(int size) {
                return new CateListBean[size];
            }
        };
    }

    /**
     * Goods entry with six strings plus two booleans, check and showTime, which both start false
     * and are set only through their setters.
     */
    public static class GoodsListBean {
        private String id;
        private String name;
        private String img;
        private String sell_price;
        private String create_time;
        /**
         * goods_pull_status is text, so checks on it compare strings.
         */
        private String goods_pull_status;
        private boolean check;
        private boolean showTime;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSell_price() {
            return sell_price;
        }

        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getGoods_pull_status() {
            return goods_pull_status;
        }

        public void setGoods_pull_status(String goods_pull_status) {
            this.goods_pull_status = goods_pull_status;
        }

        /**
         * These getters use the is prefix, so bean-style introspection names the properties check
         * and showTime.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isShowTime() {
            return showTime;
        }

        public void setShowTime(boolean showTime) {
            this.showTime = showTime;
        }
    }
}
