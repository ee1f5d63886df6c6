/*
 * Holds shop details as eighteen strings and implements Parcelable, so the whole object can be
 * written into an Android Parcel and rebuilt from one. writeToParcel and the protected Parcel
 * constructor walk the fields in the same fixed order, and CREATOR connects that constructor to
 * the framework. A plain no-argument constructor plus setters serve every other use.
 */
package com.branelix.youpin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopMessageBean implements Parcelable {
    private String true_name;
    private String logo;
    private String shop_qrcode;
    private String shop_desc;
    private String province;
    private String city;
    private String area;
    /**
     * areaword is a separate string next to area; setting one leaves the other unchanged.
     */
    private String areaword;
    private String address;
    private String server_num;
    private String wechat_num;
    private String rand_id;
    private String opentime;
    /**
     * shop_valid_time, shop_income and order_num are text like every other field here, so dates
     * and amounts reach callers unparsed.
     */
    private String shop_valid_time;
    private String shop_income;
    private String order_num;
    private String shop_auth_type;
    private String is_testshop;

    /**
     * Kept explicit because declaring the Parcel constructor removes the implicit default, so an
     * instance can still be built empty and filled through setters.
     */
    public ShopMessageBean() {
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

    public String getShop_qrcode() {
        return shop_qrcode;
    }

    public void setShop_qrcode(String shop_qrcode) {
        this.shop_qrcode = shop_qrcode;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaword() {
        return areaword;
    }

    public void setAreaword(String areaword) {
        this.areaword = areaword;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServer_num() {
        return server_num;
    }

    public void setServer_num(String server_num) {
        this.server_num = server_num;
    }

    public String getWechat_num() {
        return wechat_num;
    }

    public void setWechat_num(String wechat_num) {
        this.wechat_num = wechat_num;
    }

    public String getRand_id() {
        return rand_id;
    }

    public void setRand_id(String rand_id) {
        this.rand_id = rand_id;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getShop_valid_time() {
        return shop_valid_time;
    }

    public void setShop_valid_time(String shop_valid_time) {
        this.shop_valid_time = shop_valid_time;
    }

    public String getShop_income() {
        return shop_income;
    }

    public void setShop_income(String shop_income) {
        this.shop_income = shop_income;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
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

    /**
     * Reads the eighteen strings in exactly the order writeToParcel writes them; the Parcel stores
     * no field names, so swapping two reads, for example city and area, would silently put each
     * value into the other field.
     */
    protected ShopMessageBean(Parcel in) {
        true_name = in.readString();
        logo = in.readString();
        shop_qrcode = in.readString();
        shop_desc = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        areaword = in.readString();
        address = in.readString();
        server_num = in.readString();
        wechat_num = in.readString();
        rand_id = in.readString();
        opentime = in.readString();
        shop_valid_time = in.readString();
        shop_income = in.readString();
        order_num = in.readString();
        shop_auth_type = in.readString();
        is_testshop = in.readString();
    }

    /**
     * Writes every field with writeString in declaration order; a new field must go both here and
     * in the Parcel constructor at the same position, because adding it to only one side shifts
     * every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields come through the round trip, since writeString accepts null and readString
        // returns it as null.
        dest.writeString(true_name);
        dest.writeString(logo);
        dest.writeString(shop_qrcode);
        dest.writeString(shop_desc);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(areaword);
        dest.writeString(address);
        dest.writeString(server_num);
        dest.writeString(wechat_num);
        dest.writeString(rand_id);
        dest.writeString(opentime);
        dest.writeString(shop_valid_time);
        dest.writeString(shop_income);
        dest.writeString(order_num);
        dest.writeString(shop_auth_type);
        dest.writeString(is_testshop);
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this creator by the exact field name CREATOR, which must stay public,
     * static and final for that lookup.
     */
    public static final Creator<ShopMessageBean> CREATOR = new Creator<ShopMessageBean>() {
        @Override
        public ShopMessageBean createFromParcel(Parcel in) {
            return new ShopMessageBean(in);
        }

        // newArray returns an array of the given size with every slot null.
        @Override
        public ShopMessageBean[] newArray(int size) {
            return new ShopMessageBean[size];
        }
    };
}
